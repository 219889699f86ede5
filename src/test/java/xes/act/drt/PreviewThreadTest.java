/*
 * PreviewThread is run to its end with listeners that record its status messages, their alert
 * flags and its closing PreviewEvent. For list 0 it looks beside each image for a preview named
 * after it, a.tif giving a_prv.jpg, and for list 1 it takes the named images from a Scanner. Found
 * previews are listed in one PreviewDialog placed at the given 30, 40 with the first entry
 * selected and shown; dialogs are disposed after each case because dialogs() scans every open
 * window.
 */
package xes.act.drt;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import xes.act.device.Scanner;
import xes.javalib.error.AppException;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.event.CancelEvent;

/**
 * PreviewThread showing the previews of retrieved (list 0) and scanned (list 1) images.
 */
public class PreviewThreadTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Thread-safe lists, as the listeners may run on the preview thread or the event thread while
     * the test thread reads them.
     */
    private final List<String> status = new CopyOnWriteArrayList<String>();
    private final List<Boolean> alerts = new CopyOnWriteArrayList<Boolean>();
    private final List<PreviewEvent> done = new CopyOnWriteArrayList<PreviewEvent>();

    @After
    public void disposeDialogs() throws Exception {
        SwingUtilities.invokeAndWait(() -> dialogs().forEach(Window::dispose));
    }

    /** Writes an image of that width (height 10) to the named file in folder. */
    private String image(File folder, String name, int width) throws Exception {
        File f = new File(folder, name);
        // Only the width varies, and it is what assertOneDialog compares with the shown icon.
        ImageIO.write(new BufferedImage(width, 10, BufferedImage.TYPE_INT_RGB), "png", f);
        return f.getPath();
    }

    /** Runs the thread to its end (cancelled first if asked), then lets its EDT work finish. */
    private void run(PreviewThread t, boolean cancel) throws Exception {
        t.addStatusBarListener(e -> { status.add(e.getMessage()); alerts.add(e.isAlert()); });
        t.addPreviewListener(e -> done.add(e));
        // Cancelling before start makes the thread stop with the cancelled message.
        if (cancel) t.cancel(new CancelEvent(this));
        t.start();
        t.join(10000);
        // Lets work the thread queued on the event thread, such as showing the dialog, finish
        // before anything is checked.
        SwingUtilities.invokeAndWait(() -> { });
        // Every run, cancelled or failed too, ends with exactly one PreviewEvent from the thread.
        assertEquals(1, done.size());
        assertSame(t, done.get(0).getSource());
    }

    private static List<PreviewDialog> dialogs() {
        List<PreviewDialog> found = new ArrayList<PreviewDialog>();
        for (Window w : Window.getWindows()) {
            if (w instanceof PreviewDialog && w.isShowing()) found.add((PreviewDialog) w);
        }
        return found;
    }

    private static <T extends Component> T find(Container c, Class<T> type) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child)) return type.cast(child);
            // Not descending into the list keeps its rendering components out, so the JLabel found
            // is the preview's.
            if (child instanceof Container && !(child instanceof JList)) { // not its renderer
                T t = find((Container) child, type);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Checks that one dialog at (30, 40) lists the names and shows the first, of that width. */
    private void assertOneDialog(int shownWidth, String... names) {
        assertEquals(1, dialogs().size());
        PreviewDialog pd = dialogs().get(0);
        assertEquals(30, pd.getX());
        assertEquals(40, pd.getY());
        JList list = find(pd, JList.class);
        List<Object> listed = new ArrayList<Object>();
        for (int i = 0; i < list.getModel().getSize(); i++) listed.add(list.getModel().getElementAt(i));
        assertEquals(Arrays.asList((Object[]) names), listed);
        assertEquals(0, list.getSelectedIndex());
        assertEquals(shownWidth, find(pd, JLabel.class).getIcon().getIconWidth());
    }

    @Test
    public void retrievedPreviewsShownInOneDialog() throws Exception {
        File d = tmp.getRoot();
        image(d, "a_prv.jpg", 30);
        image(d, "b_prv.jpg", 50);
        // c.tif has no c_prv.jpg, so the dialog lists a and b only, shows a at width 30, and
        // status gets one message naming c.
        String[] images = {d + "/a.tif", d + "/c.tif", d + "/b.tif"};
        run(new PreviewThread(images, null, 0, null, 30, 40, null), false);
        assertOneDialog(30, "a_prv.jpg", "b_prv.jpg");
        assertEquals(Arrays.asList(UtilI18N.getText("Msg.NoPreviewImage", new Object[] {images[1]})),
                     status);
    }

    @Test
    public void retrievedWithoutPreviewsReportNoneAvailable() throws Exception {
        String c = tmp.getRoot() + "/c.tif";
        run(new PreviewThread(new String[] {c}, null, 0, null, 30, 40, null), false);
        assertEquals(Arrays.asList(UtilI18N.getText("Msg.NoPreviewImage", new Object[] {c}),
                                   UtilI18N.getText("Msg.NoPreviewAvailable")), status);
        // The missing-preview message is not an alert; the closing none-available message is.
        assertEquals(Arrays.asList(false, true), alerts);
        assertTrue(dialogs().isEmpty());
    }

    @Test
    public void cancelledPreviewStopsWithCancelledMessage() throws Exception {
        File d = tmp.getRoot();
        image(d, "a_prv.jpg", 30);
        run(new PreviewThread(new String[] {d + "/a.tif"}, null, 0, null, 30, 40, null), true);
        assertEquals(Arrays.asList(UtilI18N.getText("Cancelled...Ready")), status);
        assertTrue(dialogs().isEmpty());
    }

    @Test
    public void scannedPreviewsTransferredFromScanner() throws Exception {
        File store = tmp.newFolder("store");
        image(store, "s1.tif", 30);
        image(store, "s2.tif", 50);
        Scanner scanner = new Scanner(store.getPath());
        // Names keep the order given, so s2 is listed first and shown at width 50, with no status
        // message.
        run(new PreviewThread(new String[] {"s2.tif", "s1.tif"}, scanner, 1, null, 30, 40, null),
            false);
        assertOneDialog(50, "s2.tif", "s1.tif");
        assertTrue(status.isEmpty());
    }

    @Test
    public void failedTransferReportsItsFirstMessage() throws Exception {
        Scanner scanner = new Scanner(tmp.getRoot().getPath());
        String[] names = {"missing.tif"};
        String expected = null;
        try {
            // Calls the transfer directly to learn the first message of its AppException, which
            // the thread must report as its only status, an alert.
            scanner.previewTransfer(names, null);
            fail("no image of that name on the scanner");
        } catch (AppException e) {
            expected = e.getMsg(0);
        }
        run(new PreviewThread(names, scanner, 1, null, 30, 40, null), false);
        assertEquals(Arrays.asList(expected), status);
        assertEquals(Arrays.asList(true), alerts);
        assertTrue(dialogs().isEmpty());
    }
}
