/*
 * Builds the retrieval window and fills two lists: one with every file in the scanner store
 * folder, and one with the files in the retrieved folder that are not another file's preview.
 * Whichever list last gained focus or was pressed is held in `active`, and the toolbar and popup
 * actions work on it. `preview` turns the active list's selection into names and hands them to a
 * PreviewThread that reports to the status bar. `selectAll` and `deselectAll` change the active
 * list's selection, and every other action only reports its own name on the status bar.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultListModel;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import xes.act.device.Scanner;
import xes.act.drt.DRTPane;
import xes.act.drt.DRTToolbar;
import xes.act.drt.PreviewThread;
import xes.act.drt.RetreivedListPopup;
import xes.act.drt.ScannedListPopup;
import xes.act.jcl.FinessScannerImageManager;
import xes.javalib.window.StatusBar;
import xes.javalib.window.event.StatusBarEvent;

/**
 * The retrieval tool's window: toolbar, the Scanned and Retrieved lists with their popups, and
 * a status bar. Run after `mvn -q compile` as
 * java -cp target/classes example/DRTExample.java retrievedFolder scannerStoreFolder
 * The scanner store folder holds one preview image per scanned image, named as the image; the
 * retrieved folder holds the retrieved images and their previews (scan1.tif, scan1_prv.jpg).
 */
@SuppressWarnings("unchecked")
public class DRTExample {

    /**
     * Folder that retrieved image names are resolved against when a preview is built from the
     * Retrieved list.
     */
    private final File retrieved;
    private final Scanner scanner;
    private final DRTPane pane = new DRTPane();
    private final StatusBar status = new StatusBar();
    private final JFrame frame = new JFrame("Document Retrieval Tool");
    /**
     * Shared by `preview`, `selectAll` and `deselectAll`; only the listeners added in `fill`
     * change it after construction.
     */
    private JList active;

    public static void main(String[] args) {
        // Builds the window on the event dispatch thread; `args[0]` is the retrieved folder and
        // `args[1]` the scanner store folder.
        SwingUtilities.invokeLater(() -> new DRTExample(args[0], args[1]));
    }

    DRTExample(String retrievedFolder, String storeFolder) {
        retrieved = new File(retrievedFolder);
        scanner = new Scanner(storeFolder);
        String[] scanned = new File(storeFolder).list();
        // Sorting makes the Scanned list appear in name order.
        Arrays.sort(scanned);
        fill(pane.getQueryList(), Arrays.asList(scanned), new ScannedListPopup(this));
        pane.setScannedTitle(scanned.length);

        // Retrieved images are the files that are not the preview of another file.
        String[] files = retrieved.list();
        Arrays.sort(files);
        // Holds the preview name of every file, previews included. For `scan1.tif` and
        // `scan1_prv.jpg` it holds `scan1_prv.jpg` and `scan1_prv_prv.jpg`, so only `scan1.tif`
        // survives the filter below.
        Set<String> previews = new HashSet<String>();
        for (String f : files) {
            previews.add(new File(FinessScannerImageManager.buildRetrievedPreviewFN(
                new File(retrieved, f).getPath())).getName());
        }
        List<String> images = new ArrayList<String>();
        for (String f : files) if (!previews.contains(f)) images.add(f);
        fill(pane.getFileList(), images, new RetreivedListPopup(this));
        pane.setRetrievedTitle(images.size());
        // Until the user focuses or presses a list, actions work on the Scanned list.
        active = pane.getQueryList();

        frame.add(new DRTToolbar(this), BorderLayout.NORTH);
        frame.add(pane, BorderLayout.CENTER);
        frame.add(status, BorderLayout.SOUTH);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        frame.setSize(640, 420);
        pane.setDividerLocation(300);
        frame.setVisible(true);
    }

    /** Fills the list, shows the popup on a right-click, and makes the list the active one. */
    private void fill(JList list, List<String> names, JPopupMenu popup) {
        // The list's model must be a DefaultListModel or this cast throws.
        DefaultListModel model = (DefaultListModel) list.getModel();
        for (String name : names) model.addElement(name);
        list.addFocusListener(new FocusAdapter() {
            // Keeps `active` in step when a list is reached by keyboard.
            public void focusGained(FocusEvent e) { active = list; }
        });
        list.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                // Set before the popup shows, so the popup's actions work on the list that was
                // clicked.
                active = list;
                if (SwingUtilities.isRightMouseButton(e)) popup.show(list, e.getX(), e.getY());
            }
        });
    }

    private void say(String text) {
        status.reportStatus(new StatusBarEvent(this, false, text));
    }

    /** Previews the selected images of the active list. */
    public void preview(ActionEvent e) {
        List<String> selected = active.getSelectedValuesList();
        // Scanned names are passed as listed, and retrieved names become paths under the retrieved
        // folder; the thread also gets 1 for the Scanned list and 0 for the Retrieved one.
        boolean scannedList = active == pane.getQueryList();
        String[] names = new String[selected.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = scannedList ? selected.get(i) : new File(retrieved, selected.get(i)).getPath();
        }
        PreviewThread thread = new PreviewThread(names, scanner, scannedList ? 1 : 0, null,
            frame.getX() + 60, frame.getY() + 60, status);
        thread.addStatusBarListener(status);
        thread.start();
    }

    public void selectAll(ActionEvent e) {
        // Selects every row, for example rows 0 through 4 of a five-row list.
        active.setSelectionInterval(0, active.getModel().getSize() - 1);
    }

    public void deselectAll(ActionEvent e) {
        active.clearSelection();
    }

    /**
     * Each of these actions only shows its name in the status bar.
     */
    public void list(ActionEvent e) { say("list"); }
    public void retrieveAll(ActionEvent e) { say("retrieveAll"); }
    public void autoPolling(ActionEvent e) { say("autoPolling"); }
    public void stopAutoPolling(ActionEvent e) { say("stopAutoPolling"); }
    public void delete(ActionEvent e) { say("delete"); }
    public void rasterEditor(ActionEvent e) { say("rasterEditor"); }
    public void keepAll(ActionEvent e) { say("keepAll"); }
    public void retrieveTicket(ActionEvent e) { say("retrieveTicket"); }
    public void help(ActionEvent e) { say("help"); }
    public void retrieveImage(ActionEvent e) { say("retrieveImage"); }
    public void keepImage(ActionEvent e) { say("keepImage"); }
    public void rename(ActionEvent e) { say("rename"); }
}
