package xes.act.drt;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.i18n.UtilI18N;

/**
 * ScannedListPopup initializes and creates the popup menu shown when the
 * user right clicks on the scanned list table.
 *
 * @version $Revision: 1.2 $
 */
public class ScannedListPopup extends JPopupMenu implements DRTEnableListener
{

    /**
     * Current version of source code as maintained by the version control
     * system.
     */
    private final static String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

    /** Retrieve Image menu item */
    private JMenuItem retrieveImageItem;

    /** Retrieve All menu item */
    private JMenuItem retrieveAllItem;

    /** Delete menu item */
    private JMenuItem deleteItem;

    /** Preview menu item */
    private JMenuItem previewItem;

    /** Select All menu item */
    private JMenuItem selectAllItem;

    /** Deselect All menu item */
    private JMenuItem deselectAllItem;

    /**
     * Constructor for ScannedListPopup.
     * @param listener the listener
     */
    public ScannedListPopup( Object listener )
    {
        // init runs inside the constructor, so every item field is set before any
        // DRTEnableListener callback can reach this object. The enable methods depend on that.
        init( listener );
    }

    /**
     * init performs initialization.
     * @param listener	the listener
     */
    private void init( Object listener )
    {
        // Items are added in display order: the two retrieve actions, then preview, then delete,
        // then the select pair, with separators between the groups. Each field is assigned in the
        // same expression, so the enable callbacks act on exactly the item that is shown.
        add( retrieveAllItem = createRetrieveAllItem( listener ) );
        add( retrieveImageItem = createRetrieveItem( listener ) );
        addSeparator();
        add( previewItem = createPreviewItem( listener ) );
        addSeparator();
        add( deleteItem = createDeleteItem( listener ) );
        addSeparator();
        add( selectAllItem = createSelectAllItem( listener ) );
        add( deselectAllItem = createDeselectItem( listener ) );
    }

    /**
     * createRetrieveAllItem creates the Retrieve All item.
     * @param listener	the listener
     */
    private JMenuItem createRetrieveAllItem( Object listener )
    {

        // The label and the accessible description are both looked up through UtilI18N by key.
        // Renaming a key here needs the same key in the message resources.
        JMenuItem retrieveAllItem = new JMenuItem(
                UtilI18N.getText("RetrieveAll") );
        // The accessible description holds the tip text for assistive technology. It is not the
        // visible label.
        retrieveAllItem.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText("Tip.RetrieveAllImages" ) );
        // The listener is typed Object and is wired only through the name strings given to
        // JEventListener. The compiler does not check "retrieveAll" or the other handler names, so
        // keep them in step with the listener side.
        retrieveAllItem.addActionListener(
                new JEventListener( listener, "retrieveAll",
                "actionPerformed" ) );

        return retrieveAllItem;
    }

    /**
     * createRetrieveItem creates the Retrieve item.
     * @param listener	the listener
     */
    private JMenuItem createRetrieveItem( Object listener )
    {
        // Retrieve Image File menu item
        JMenuItem retrieveItem = new JMenuItem( UtilI18N.getText(
                "RetrieveImage" ) );
        retrieveItem.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText( "Tip.RetrieveImage" ) );
        // "retrieveImage" is a separate handler name from "retrieveAll". The two items must not
        // share one.
        retrieveItem.addActionListener(
                new JEventListener( listener, "retrieveImage",
                "actionPerformed" ) );


        return retrieveItem;
    }

    /**
     * createPreviewItem creates the Preview item.
     * @param listener	the listener
     */
    private JMenuItem createPreviewItem( Object listener )
    {
        JMenuItem preview = new JMenuItem( UtilI18N.getText( "Preview" ) );
        preview.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText( "Tip.PreviewImage" ) );
        preview.addActionListener(
                new JEventListener( listener, "preview",
                "actionPerformed" ) );
        return preview;
    }

    /**
     * createDeleteItem creates the Delete item.
     * @param listener	the listener
     */
    private JMenuItem createDeleteItem( Object listener )
    {
        JMenuItem delete =
                new JMenuItem( UtilI18N.getText( "Delete" ) );
        delete.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText( "Tip.DeleteImageFromList" ) );
        delete.addActionListener(
                new JEventListener( listener, "delete",
                "actionPerformed" ) );

        return delete;
    }

    /**
     * createSelectAllItem creates the Select All item.
     * @param listener	the listener
     */
    private JMenuItem createSelectAllItem( Object listener )
    {

        // item selects all images
        JMenuItem selectAll =
                new JMenuItem( UtilI18N.getText( "SelectAll" ) );
        selectAll.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText( "Tip.SelectAll" ) );
        selectAll.addActionListener(
                new JEventListener( listener, "selectAll",
                "actionPerformed" ) );

        return selectAll;
    }

    /**
     * createDeselectItem creates the Deselect item.
     * @param listener	the listener
     */
    private JMenuItem createDeselectItem( Object listener )
    {
        // item deselects all images
        JMenuItem deselect =
                new JMenuItem( UtilI18N.getText( "DeselectAll" ) );
        deselect.getAccessibleContext().setAccessibleDescription(
                UtilI18N.getText( "Tip.DeselectAll" ) );
        deselect.addActionListener(
                new JEventListener( listener, "deselectAll",
                "actionPerformed" ) );

        return deselect;
    }

    // --------------------------------------------------------------------------
    // DRTEnableListener implementation.
    // --------------------------------------------------------------------------

    /**
     * enableKeepAll does nothing.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableKeepAll( DRTEnableEvent e )
    {
    }

    /**
     * enableKeepImage does nothing.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableKeepImage( DRTEnableEvent e)
    {
    }

    /**
     * enableRetrieveAll enables the Retrieve All item.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableRetrieveAll( DRTEnableEvent e )
    {
        // The item copies the event flag exactly, so a false event greys it until a later true
        // event arrives. Events for actions this popup has no item for fall into the empty
        // handlers and are ignored.
        retrieveAllItem.setEnabled( e.isEnabled() );
    }

    /**
     * enableRetrieveImage enables the Retrieve item.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableRetrieveImage( DRTEnableEvent e )
    {
        retrieveImageItem.setEnabled( e.isEnabled() );
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableList( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableRename( DRTEnableEvent e )
    {
    }

    /**
     * enableDelete disables/enables the Delete item.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableDelete( DRTEnableEvent e )
    {
        deleteItem.setEnabled( e.isEnabled() );
    }

    /**
     * enableSelectAll enables the Select All item
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableSelectAll( DRTEnableEvent e )
    {
        selectAllItem.setEnabled( e.isEnabled() );
    }

    /**
     * enableDeselectAll enables the Deselect All item
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableDeselectAll( DRTEnableEvent e )
    {
        deselectAllItem.setEnabled( e.isEnabled() );
    }

    /**
     * unused.
     *
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableRetrieveTicket( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableHelp( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableAbout( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableExit( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableRasterEditor( DRTEnableEvent e )
    {
    }

    /**
     * enablePreview enables the Preview item
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enablePreview( DRTEnableEvent e )
    {
        // Preview follows the same rule as the other items: its state always mirrors the last
        // enablePreview event.
        previewItem.setEnabled( e.isEnabled() );
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableAutoPolling( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableStopAutoPolling( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableViewMenu( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableMergeAll( DRTEnableEvent e )
    {
    }

    /**
     * unused.
     * @param e	the DRT enable event from a button press
     */
    @Override
    public void enableMerge( DRTEnableEvent e )
    {
    }
}
