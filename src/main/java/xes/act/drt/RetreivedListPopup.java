/*
 * Builds the right-click menu for the retrieved image list: each item carries translated text, an
 * accessible description and a named listener method to call when chosen, and the class implements
 * DRTEnableListener so enable events can switch items on or off. init creates every item through a
 * small factory method and stores it in a field that the enable callbacks later use. Several items
 * route to the same method names the toolbar uses (keepAll, preview, rasterEditor, delete), so
 * given the same listener both reach one handler. Callbacks for actions with no menu item do
 * nothing.
 */
package xes.act.drt;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

/** 
 * The RetreivedListPopup class creates the context popup menu for the retrieved image
 * list.<p> 
 * 
 * When a menu item in the popup is selected, the matching method of the 
 * listener is invoked.<p> 
 * 
 * The enable listener methods receive a DRTEnableEvent event. If the 
 * enabled attribute equals true, then the respective components will 
 * be enabled. If the enabled attribute equals false, then the respective 
 * components will be disabled. <p> 
 */ 
public class RetreivedListPopup extends JPopupMenu implements DRTEnableListener {
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

    /**
     * Item references are kept so each enable callback can toggle its item after the menu is
     * built.
     */
    private JMenuItem keepImageItem; 
    private JMenuItem keepAllItem;
    private JMenuItem renameItem;
    private JMenuItem deleteItem;
    private JMenuItem previewItem;
    private JMenuItem editorItem;
    private JMenuItem selectAllItem;
    private JMenuItem deselectAllItem;

    /** 
     * Creates a new RetreivedListPopup. 
     * 
     * @param listener Reference to the class that will listen for menu
     *     selections. 
     */ 
    public RetreivedListPopup(Object listener) { 
        super();
        this.init(listener);
        return;
    }

    private void init(Object listener) {
        // Add order is the menu order from top to bottom, and the separators group the keep items,
        // preview and editor, delete, rename, and the two selection items. Each field is assigned
        // inside its add call, so all are set by the time init returns.
        this.add(keepAllItem = createKeepAllItem(listener));
        this.add(keepImageItem = createKeepItem(listener));
        this.addSeparator();
        this.add(previewItem = createPreviewItem(listener));
        this.add(editorItem = createEditorItem(listener));
        this.addSeparator();
        this.add(deleteItem = createDeleteItem(listener));
        this.addSeparator();
        this.add(renameItem = createRenameItem(listener));
        this.addSeparator();
        this.add(selectAllItem = createSelectAllItem(listener));
        this.add(deselectAllItem = createDeselectItem(listener));
        return;
    }

    /**
     * Each factory method follows one pattern: the label comes from a UtilI18N key, the accessible
     * description from the matching Tip key that the toolbar also uses for tooltips, and a
     * JEventListener names the listener method to call. That name is a plain string, so a mismatch
     * with the listener is not caught at compile time.
     */
    private JMenuItem createKeepAllItem(Object listener) {
        JMenuItem keepAll = new JMenuItem(UtilI18N.getText("KeepAll"));
        keepAll.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.KeepAllImages"));
        keepAll.addActionListener(new JEventListener(listener,
                                                     "keepAll",
                                                     "actionPerformed"));
        return(keepAll);
    }
    /**
     * The single-image keep item, like rename, appears only in this menu and has no toolbar
     * button.
     */
    private JMenuItem createKeepItem(Object listener) {
        JMenuItem keep = new JMenuItem(UtilI18N.getText("KeepImage"));
        keep.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.KeepImage"));
        keep.addActionListener(new JEventListener(listener,
                                                 "keepImage",
                                                 "actionPerformed"));
        return(keep);
    }

    private JMenuItem createPreviewItem(Object listener) {
        JMenuItem preview = new JMenuItem(UtilI18N.getText("Preview"));
        preview.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.PreviewImage"));
        preview.addActionListener(new JEventListener(listener,
                                                     "preview",
                                                     "actionPerformed"));
        return(preview);
    }

    private JMenuItem createEditorItem(Object listener) {
        JMenuItem editor = new JMenuItem(UtilI18N.getText("RasterEdit"));
        editor.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.LaunchEditor"));
        editor.addActionListener(new JEventListener(listener,
                                                    "rasterEditor",
                                                    "actionPerformed"));
        return(editor);
    }

    private JMenuItem createRenameItem(Object listener) {
        JMenuItem rename = new JMenuItem(UtilI18N.getText("Rename"));
        rename.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.RenameImage")); 
        rename.addActionListener(new JEventListener(listener,
                                                    "rename",
                                                    "actionPerformed"));
        return(rename);
    }

    private JMenuItem createDeleteItem(Object listener) {
        JMenuItem delete = new JMenuItem(UtilI18N.getText("Delete"));
        delete.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.DeleteImage"));
        delete.addActionListener(new JEventListener(listener,
                                                    "delete",
                                                    "actionPerformed"));
        return(delete);
    }

    /**
     * Select all and deselect all route to the listener methods selectAll and deselectAll, which
     * no toolbar button reaches.
     */
    private JMenuItem createSelectAllItem(Object listener) {
        JMenuItem selectAll = new JMenuItem(UtilI18N.getText("SelectAll"));
        selectAll.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.SelectAll"));
        selectAll.addActionListener(new JEventListener(listener,
                                                       "selectAll",
                                                       "actionPerformed"));
        return(selectAll);
    }

    private JMenuItem createDeselectItem(Object listener) {
        JMenuItem deselect = new JMenuItem(UtilI18N.getText("DeselectAll"));
        deselect.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.DeselectAll"));
        deselect.addActionListener(new JEventListener(listener,
                                                      "deselectAll",
                                                      "actionPerformed"));
        return(deselect);
    }

    /**
     * Each enable callback applies e.isEnabled() directly, so the last event received for an item
     * decides its state, whatever came before.
     */
    public void enableKeepAll(DRTEnableEvent e) {
        keepAllItem.setEnabled(e.isEnabled());
        return;
    }

    public void enableKeepImage( DRTEnableEvent e) {
        keepImageItem.setEnabled(e.isEnabled());
        return;
    }

    /**
     * Retrieve, list, ticket, help, about, exit, polling, merge and view events have no item in
     * this menu and are ignored here.
     */
    public void enableRetrieveAll(DRTEnableEvent e){}
    public void enableRetrieveImage( DRTEnableEvent e) {}
    public void enableList( DRTEnableEvent e) {}
    public void enableRename( DRTEnableEvent e) {
        renameItem.setEnabled(e.isEnabled());
        return;
    }

    public void enableDelete( DRTEnableEvent e) {
        deleteItem.setEnabled(e.isEnabled());
        return;
    }

    public void enableSelectAll(DRTEnableEvent e) {
        selectAllItem.setEnabled(e.isEnabled());
        return;
    }

    public void enableDeselectAll(DRTEnableEvent e) {
        deselectAllItem.setEnabled(e.isEnabled());
        return;
    }

    public void enableRetrieveTicket( DRTEnableEvent e) {}
    public void enableHelp( DRTEnableEvent e) {}
    public void enableAbout( DRTEnableEvent e) {}
    public void enableExit( DRTEnableEvent e) {}
    /**
     * The editor and preview items answer the same enable events as the toolbar's editor and
     * preview buttons, so one event sent to both listeners changes both.
     */
    public void enableRasterEditor( DRTEnableEvent e) {
        editorItem.setEnabled(e.isEnabled());
        return;
    }

    public void enablePreview( DRTEnableEvent e) {
        previewItem.setEnabled(e.isEnabled());
        return;
    }

    public void enableAutoPolling( DRTEnableEvent e) {}
    public void enableStopAutoPolling( DRTEnableEvent e) {}
    public void enableMergeAll( DRTEnableEvent e) {}
    public void enableMerge( DRTEnableEvent e) {}
    public void enableViewMenu( DRTEnableEvent e) {}
}
