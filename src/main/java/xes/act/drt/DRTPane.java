package xes.act.drt;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import xes.javalib.i18n.UtilI18N;

/**
* The DRTPane class provides a SwingPane where the lists of scanned images 
* and the list of retrieved images are displayed.<p>
*
* When creating a DRTPane the AutoScroll attribute has been set to true.
*/
public class DRTPane extends JSplitPane {
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.2 $";  

    private JScrollPane filePane;          
    private JScrollPane queryPane;
    private JList fileList;
    private JList queryList;
    private DefaultListModel queryModel;
    private DefaultListModel fileModel;
    private JLabel scannedTitle;
    private JLabel retrievedTitle;
 
    /**
    * Creates a DRTPane.
    */
    public DRTPane() {
        super();
        // One-touch expansion lets the user collapse either list to give the other the whole
        // width.
        this.setOneTouchExpandable(true);
        this.createQueryList();
        this.createFileList();
        return;
    }

    /**
     * Builds the left side: the list under the "Scanned" title. queryList and queryModel belong to
     * the Scanned side, not the Retrieved side.
     */
    private void createQueryList() {
        JPanel pane = new JPanel(new BorderLayout());
        scannedTitle = new JLabel(UtilI18N.getText("Scanned"),
                                  SwingConstants.CENTER);
        pane.add(scannedTitle, BorderLayout.NORTH);
        queryModel = new DefaultListModel();
        queryList = new JList(queryModel);
        queryPane = new JScrollPane(queryList);
        queryPane.setAutoscrolls(true);
        queryPane.setAlignmentX(Component.LEFT_ALIGNMENT);
        queryPane.setAlignmentY(Component.TOP_ALIGNMENT);
        pane.add(queryPane,BorderLayout.CENTER);
        this.setLeftComponent(pane);
    }

    /**
     * Builds the right side: the list under the "Retrieved" title, held in fileList and fileModel.
     */
    private void createFileList() {
        JPanel pane = new JPanel(new BorderLayout());
        pane.add(retrievedTitle = new JLabel(UtilI18N.getText("Retrieved"),
                                             SwingConstants.CENTER),
                                             BorderLayout.NORTH);
        fileList = new JList(fileModel = new DefaultListModel());
        filePane = new JScrollPane(fileList);
        filePane.setAutoscrolls(true);
        filePane.setAlignmentX(Component.LEFT_ALIGNMENT);
        filePane.setAlignmentY(Component.TOP_ALIGNMENT);
        pane.add(filePane,BorderLayout.CENTER);
        this.setRightComponent(pane);
    }

    /**
    * Sets the scroll bar position so that the user selected list item will 
    * be displayed in the upper left corner of the list presentation area.
    * 
    * @param lineNo An int specifying the line number of the user selected 
    * item.
    */
    public void scrollRetrievedList(int lineNo) { 
        // lineNo must be a valid index into the retrieved list, because indexToLocation returns
        // null for an index outside the list.
        filePane.getViewport().setViewPosition(
            fileList.indexToLocation(lineNo));
        return;
    }

    /**
    * Sets the scroll bar position so that the user selected list item will 
    * be displayed in the upper left corner of the list presentation area.
    * 
    * @param lineNo An int specifying the line number of the user selected 
    * item.
    */
    public void scrollScannedList(int lineNo){
        // lineNo must be a valid index into the scanned list, because indexToLocation returns null
        // for an index outside the list.
        queryPane.getViewport().setViewPosition(
            queryList.indexToLocation(lineNo));
        return;
    } 

   /**
    * Retrieves the list of retrieved files.
    */
    public JList getFileList() {
        return(fileList);
    }

   /**
    * Retrieves the reference of query list.
    */
    public JList getQueryList() {
        return(queryList);
    }

    /**
     * Sets the Scanned title to a localized count message and may be called from any thread. The
     * label only changes once the queued task runs on the event dispatch thread.
     */
    public void setScannedTitle(int numScanned) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                scannedTitle.setText(UtilI18N.getText(
                                     "Msg.ScannedFileCount",
                                  new Integer[]{new Integer(numScanned)}));
            }
        });
        return;
    }

    /**
     * Same as setScannedTitle, for the Retrieved title.
     */
    public void setRetrievedTitle(int numRetrieved) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                retrievedTitle.setText(UtilI18N.getText(
                                        "Msg.RetrievedFileCount",
                                       new Integer[]{new Integer(numRetrieved)}));
            }
        });
        return;
    }
}
