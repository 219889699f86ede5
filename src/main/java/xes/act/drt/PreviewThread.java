/*
 * Gathers preview images for a list of file names on its own thread and hands each one to a
 * PreviewDialog on the Swing event thread, reporting progress through status bar events and ending
 * with a done event. With activeList 0 it derives a preview file name from each name and uses
 * those that exist on disk; with activeList 1 it asks the scanner to transfer previews and uses
 * the names returned. The first image creates the dialog when none was supplied, and later images
 * are added to it. Listeners only see the events fired after they register.
 */
package xes.act.drt;

import java.io.File;
import java.util.Vector;

import javax.swing.SwingUtilities;

import xes.act.device.Scanner;
import xes.act.jcl.FinessScannerImageManager;
import xes.javalib.error.AppException;
import xes.javalib.error.UtilLog;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.thread.CancellableThread;
import xes.javalib.window.StatusBar;
import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;
import xes.javalib.window.event.StatusBarProducerSupport;

/**
* The PreviewThread class defines the thread responsible for displaying 
* preview image(s).
*/
public class PreviewThread extends CancellableThread implements 
                                                    PreviewProducer {
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.3 $";  
    /**
     * Chooses the preview source in run: 0 for preview files already on disk, 1 for a transfer
     * from the scanner.
     */
    private int     activeList; 
    /**
     * Screen position passed to PreviewDialog.display each time an image is shown.
     */
    private int     x;
    private int     y;
    private String[] mainImageFilenames;
    /**
     * May be null at construction; then the first showPreview creates the dialog. After
     * construction only code queued on the event thread reads or assigns it.
     */
    private PreviewDialog pd;
    private StatusBar statusbar;
    private Scanner scanner;

    private StatusBarProducerSupport statusSupport;
    private PreviewProducerSupport previewSupport;

    /**
    * Creates a PreviewThread.
    */
    public PreviewThread(String[] filenames, Scanner scanner, int activeList, 
                         PreviewDialog pd, int x, int y,
                         StatusBar statusbar){

        this.activeList = activeList;
        this.mainImageFilenames = filenames;
        this.pd = pd;
        this.x = x;
        this.y = y;   
        this.scanner = scanner;
        this.statusbar = statusbar;

        statusSupport = new StatusBarProducerSupport(this);
        previewSupport = new PreviewProducerSupport(this);
        return;
    }

    public void cancel(){}

    public void terminate(){}

    public void addStatusBarListener(StatusBarListener statusListener) {
        statusSupport.addStatusBarListener(statusListener);
        return;
    }
 
    public void removeStatusBarListener(StatusBarListener statusListener) {
        statusSupport.removeStatusBarListener(statusListener);
        return;
    }

    public void addPreviewListener(PreviewListener pl) {
        previewSupport.addPreviewListener(pl);
        return;
    }
 
    public void removePreviewListener(PreviewListener pl) {
        previewSupport.removePreviewListener(pl);
        return;
    }

    /**
     * The work is queued on the event thread because Swing components are built and changed there;
     * the parameters are captured by the anonymous Runnable, so they must stay effectively final.
     */
    private void showPreview(String previewFilename, boolean transferred) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                DRTImage drtImage = new DRTImage(previewFilename,
                                                 transferred);
                if (pd == null){
                    pd = new PreviewDialog(drtImage);
                } else {
                    pd.addPreviewImage(drtImage);
                }
                pd.display(x,y);
            }
        });
    }

    /**
    * The run method includes the implementation code that will be 
    * executed as a separate thread.
    */ 
    public void run(){
        String previewFile = null;
        boolean isTransferred = true;
        Vector previewFiles = null;
        // Example for case 0 with three names where the second has no preview file: the first and
        // third are shown, the second is logged and reported, and size ends at 2, so the first
        // preview is selected at the end.
        switch (activeList){
            case 0:
                previewFiles = new Vector(mainImageFilenames.length);
                for (int i=0; i< mainImageFilenames.length;i++) {
                    previewFile = FinessScannerImageManager.buildRetrievedPreviewFN(
                                                     mainImageFilenames[i]);
                    File file = new File(previewFile);
                    // Cancellation is checked only for files that exist, so a run of missing files
                    // is all reported before a cancel takes effect.
                    if (file.exists()){
                        if (isCancelled()){
                            statusSupport.fireReportStatus(
                                 new StatusBarEvent(this,
                                                    false,
                                                    UtilI18N.getText("Cancelled...Ready")));
                            previewSupport.fireDone( new PreviewEvent(this)); 
                            return;
                        } else {
                            previewFiles.addElement(previewFile);
                            showPreview(previewFile, isTransferred);
                        }
                    } else {
                        UtilLog.log("Missing preview file for file: "+
                                     mainImageFilenames[i]);
                        statusSupport.fireReportStatus( 
                            new StatusBarEvent(this,false,
                              UtilI18N.getText("Msg.NoPreviewImage",new String[]{mainImageFilenames[i]})));
                    }
                }
                break;
            case 1:
                // Previews from the scanner are built as not transferred, while case 0 keeps the
                // flag true.
                isTransferred = false;
 
                try {
                    previewFiles = scanner.previewTransfer(mainImageFilenames,
                                                           statusbar);
                } catch ( AppException appExp) {
                    // An AppException is reported as a cancel if the thread was cancelled,
                    // otherwise as an error showing appExp.getMsg(0) with the flag set true;
                    // either way done fires and run returns.
                    if (this.isCancelled()) {
                        statusSupport.fireReportStatus( 
                              new StatusBarEvent(this,false,
                              UtilI18N.getText("Cancelled...Ready")));
 
                    } else {
                        statusSupport.fireReportStatus( 
                            new StatusBarEvent(this,true,appExp.getMsg(0)));
 
                    }
                    previewSupport.fireDone(new PreviewEvent(this));
                    return;
                }
                for (int i=0; i < previewFiles.size(); i++){
                    if (this.isCancelled()){
                        statusSupport.fireReportStatus( 
                            new StatusBarEvent(this,false,
                            UtilI18N.getText("Cancelled...Ready")));
                        previewSupport.fireDone( new PreviewEvent(this));
                        return;
                    } else {
                        previewFile = (String)previewFiles.elementAt(i);
                        showPreview(previewFile, isTransferred);
                    }
                }
                break;
            default:
        }
        // The final showImage is queued after every showPreview task, and invokeLater runs tasks
        // in order, so pd exists by the time it runs. With exactly one preview nothing more is
        // done; with none an error status is shown.
        int size = previewFiles.size();
        if (size > 1 ){
            final String fn = (String)previewFiles.elementAt(0);
            
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    pd.showImage(fn);
                }
            });
        } else if (size == 0 ){
            statusSupport.fireReportStatus( new StatusBarEvent(this,
                                    true, UtilI18N.getText("Msg.NoPreviewAvailable")));
        }
        // Done fires on every return path in run, including the cancel and exception paths above,
        // so a listener can rely on it to mark the end of the preview.
        previewSupport.fireDone( new PreviewEvent(this));
    }
}
