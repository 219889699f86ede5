/*
 * Builds a fixed, non-floating toolbar of image buttons, each wired to a named method on a
 * caller-supplied listener, and implements DRTEnableListener so enable events can switch single
 * buttons on or off. The constructor does all the wiring through init, so every button field is
 * set before any enable callback can reach it. Callbacks that have a matching button copy the
 * event's flag onto it; callbacks without one are empty.
 */
package xes.act.drt;

import javax.swing.JButton;
import javax.swing.JToolBar;

import xes.javalib.com.donthy.javax.swing.event.JEventListener;
import xes.javalib.debug.Conditional;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.ImageFactory;

/** 
 * The DRTToolbar assembles all the toolbar icons and tooltips.<p> 
 * 
 * When buttons in the toolbar are pressed, the matching method of the 
 * listener is invoked.<p> 
 * 
 * The enable listener methods receive a DRTEnableEvent event. If the 
 * enabled attribute equals true, then the respective components will 
 * be enabled. If the enabled attribute equals false, then the respective 
 * components will be disabled. <p> 
 */ 
public class DRTToolbar extends JToolBar implements DRTEnableListener {
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $"; 

    /**
     * Each button is kept in a field so its enable callback can toggle it after construction.
     */
    private JButton retrieveAllBtn; 
    private JButton previewBtn; 
    private JButton retrieveTicketBtn; 
    private JButton helpBtn; 
    private JButton pollingBtn; 
    private JButton listBtn; 
    private JButton mergeAllBtn;
    private JButton keepAllBtn;
    private JButton stopPollingBtn;
    private JButton editorBtn;
    private JButton deleteBtn;
 
    /**
    * Creates a new DRTToolbar.
    * 
    * @param listener Reference to the class that will listen for
    * button selections.
    */ 
    public DRTToolbar(Object listener) { 
        super();
        this.init(listener);
        return;
    }

    private void init(Object listener) {
        // Keeps the toolbar fixed in place, so the user cannot drag it out of its container.
        this.setFloatable(false);
        // Rollover is switched on through Conditional.run, which is given this toolbar, a
        // one-element argument array holding Boolean.TRUE and the method name as a string, rather
        // than by calling setRollover directly.
        Object[] args = new Object[1];
        args[0] = Boolean.TRUE;
        Conditional.run(this, 
                        args,
                        "setRollover",
                        null, 
                        false);                    
        // Each button takes its image from ImageFactory by file name and its tooltip from UtilI18N
        // by key, so the visible text depends on the resource bundle, not on this code.
        listBtn   = ImageFactory.createImageButton("ScanListButton.gif");
        listBtn.setToolTipText(UtilI18N.getText("Tip.ListImages"));
        retrieveAllBtn = ImageFactory.createImageButton("CaptureButton.gif");
        retrieveAllBtn.setToolTipText(UtilI18N.getText("Tip.RetrieveAllImages"));
        pollingBtn = ImageFactory.createImageButton("AutoPollButton.gif");
        pollingBtn.setToolTipText(UtilI18N.getText("Tip.StartAutoPoll"));
        stopPollingBtn = ImageFactory.createImageButton("StopButton.gif");
        stopPollingBtn.setToolTipText(UtilI18N.getText("Tip.StopAutoPoll"));
        // Stop starts disabled; in this class only enableStopAutoPolling turns it back on, so
        // until that event arrives only the start-polling button can be pressed.
        stopPollingBtn.setEnabled(false);
        deleteBtn = ImageFactory.createImageButton("DeleteButton.gif");
        deleteBtn.setToolTipText(UtilI18N.getText("Tip.DeleteImage"));
        previewBtn = ImageFactory.createImageButton("PreviewButton.gif");
        previewBtn.setToolTipText(UtilI18N.getText("Tip.PreviewImage"));
        editorBtn  = ImageFactory.createImageButton("RasterEditButton.gif");
        editorBtn.setToolTipText(UtilI18N.getText("Tip.LaunchEditor"));
        keepAllBtn = ImageFactory.createImageButton("KeepScanButton.gif");
        keepAllBtn.setToolTipText(UtilI18N.getText("Tip.KeepAllImages"));
        retrieveTicketBtn = ImageFactory.createImageButton("CaptureTktButton.gif");
        retrieveTicketBtn.setToolTipText(UtilI18N.getText("Tip.RetrievalSetup")); 
        helpBtn = ImageFactory.createImageButton("HelpButton.gif");
        helpBtn.setToolTipText(UtilI18N.getText("Tip.Help"));
       
        // Add order sets left-to-right placement, and the separators split the buttons into
        // groups: list and retrieve all, start and stop polling, delete, preview and editor, keep
        // all, retrieval setup, and help.
        this.add(listBtn); 
        this.add(retrieveAllBtn); 
        this.addSeparator();         
        this.add(pollingBtn);
        this.add(stopPollingBtn);
        this.addSeparator();
        this.add(deleteBtn);
        this.addSeparator();
        this.add(previewBtn); 
        this.add(editorBtn); 
        this.addSeparator();
        this.add(keepAllBtn);
        this.addSeparator();
        this.add(retrieveTicketBtn);
        this.addSeparator(); 
        this.add(helpBtn); 

        // The second JEventListener argument is the name of the listener method that a press is
        // routed to; since listener is typed Object and the name is a plain string, the compiler
        // cannot check that the method exists, so renaming a handler means changing these strings
        // too.
        retrieveAllBtn.addActionListener(
            new JEventListener(listener,
                               "retrieveAll",
                               "actionPerformed"));

        pollingBtn.addActionListener(
            new JEventListener(listener,
                               "autoPolling",
                               "actionPerformed"));

        stopPollingBtn.addActionListener(
            new JEventListener(listener,
                               "stopAutoPolling",
                               "actionPerformed"));

        previewBtn.addActionListener(
            new JEventListener(listener,
                               "preview",
                               "actionPerformed"));

        editorBtn.addActionListener(
            new JEventListener(listener, 
                              "rasterEditor",
                              "actionPerformed"));

        deleteBtn.addActionListener(
            new JEventListener(listener, "delete", "actionPerformed"));

        retrieveTicketBtn.addActionListener(
            new JEventListener(listener,
                              "retrieveTicket",
                              "actionPerformed"));

        helpBtn.addActionListener(
            new JEventListener(listener, "help", "actionPerformed"));

        listBtn.addActionListener(
            new JEventListener(listener, "list", "actionPerformed"));
        
        keepAllBtn.addActionListener(
            new JEventListener(listener, 
                               "keepAll",
                               "actionPerformed"));
        return;
    }

    /**
     * Each enable callback copies e.isEnabled() straight onto one button, so a false event greys
     * it out and a true one restores it, whatever its earlier state.
     */
    public void enableKeepAll(DRTEnableEvent e) {
        keepAllBtn.setEnabled(e.isEnabled());
        return;
    }

    /**
     * Callbacks with no toolbar button, such as keep image, rename, select and deselect all,
     * about, exit, merge and the view menu, are empty, so events for them leave the toolbar
     * unchanged.
     */
    public void enableKeepImage( DRTEnableEvent e){}
    public void enableRetrieveAll(DRTEnableEvent e){
        retrieveAllBtn.setEnabled(e.isEnabled());
        return;
        
    }
    public void enableRetrieveImage(DRTEnableEvent e){}
    public void enableList(DRTEnableEvent e){ 
        listBtn.setEnabled(e.isEnabled());
        return;
    }
    public void enableRename(DRTEnableEvent e){}
    public void enableDelete(DRTEnableEvent e){
        deleteBtn.setEnabled(e.isEnabled());
        return;
    }
    public void enableSelectAll(DRTEnableEvent e){}
    public void enableDeselectAll(DRTEnableEvent e){}
    public void enableRetrieveTicket(DRTEnableEvent e){
        retrieveTicketBtn.setEnabled(e.isEnabled());
        return;
    }
    public void enableHelp(DRTEnableEvent e){
        helpBtn.setEnabled(e.isEnabled());
        return;
    }
    public void enableAbout(DRTEnableEvent e){}
    public void enableExit(DRTEnableEvent e){}
    public void enableRasterEditor(DRTEnableEvent e){
        editorBtn.setEnabled(e.isEnabled());
        return;
    }
    public void enablePreview( DRTEnableEvent e){
        previewBtn.setEnabled(e.isEnabled());
        return;
    }
    /**
     * Start and stop polling are toggled by separate events and nothing here keeps them opposite,
     * so the sender decides whether both, one or neither are enabled.
     */
    public void enableAutoPolling( DRTEnableEvent e){
        pollingBtn.setEnabled(e.isEnabled());
        return;
    }
    public void enableStopAutoPolling(DRTEnableEvent e){
        stopPollingBtn.setEnabled(e.isEnabled());
        return;
    }

    public void enableMergeAll(DRTEnableEvent e){}
    public void enableMerge(DRTEnableEvent e){}

    public void enableViewMenu(DRTEnableEvent e){}
}
