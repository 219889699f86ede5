/*
 * DRTPane is checked for a label over a scroll pane on each side, for titles built from UtilI18N
 * count messages, and for scrolling that brings a given index to the top of the view. DRTToolbar
 * and the two popups are each given a Recorder, and checkControls clicks their buttons in
 * component order, expecting one named Recorder method per button with the clicked button as the
 * event source. It then drives all twenty DRTEnableListener methods to show that each control
 * answers only to its own enable method.
 */
package xes.act.drt;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import xes.javalib.i18n.UtilI18N;

/**
 * The retrieval tool's controls: the two lists, the toolbar and the two popup menus.
 */
public class DRTControlsTest {

    /** The caller's listener: records the name of each method the controls call. */
    public static class Recorder {
        final List<String> calls = new ArrayList<String>();
        final List<Object> sources = new ArrayList<Object>();
        /**
         * The source is kept too, so checkControls can show each call came from the button that
         * was clicked.
         */
        private void hit(String name, ActionEvent e) { calls.add(name); sources.add(e.getSource()); }
        public void list(ActionEvent e) { hit("list", e); }
        public void retrieveAll(ActionEvent e) { hit("retrieveAll", e); }
        public void autoPolling(ActionEvent e) { hit("autoPolling", e); }
        public void stopAutoPolling(ActionEvent e) { hit("stopAutoPolling", e); }
        public void delete(ActionEvent e) { hit("delete", e); }
        public void preview(ActionEvent e) { hit("preview", e); }
        public void rasterEditor(ActionEvent e) { hit("rasterEditor", e); }
        public void keepAll(ActionEvent e) { hit("keepAll", e); }
        public void retrieveTicket(ActionEvent e) { hit("retrieveTicket", e); }
        public void help(ActionEvent e) { hit("help", e); }
        public void retrieveImage(ActionEvent e) { hit("retrieveImage", e); }
        public void keepImage(ActionEvent e) { hit("keepImage", e); }
        public void rename(ActionEvent e) { hit("rename", e); }
        public void selectAll(ActionEvent e) { hit("selectAll", e); }
        public void deselectAll(ActionEvent e) { hit("deselectAll", e); }
    }

    @Test
    public void paneListsUnderCountedTitles() throws Exception {
        DRTPane pane = new DRTPane();
        Container left = (Container) pane.getLeftComponent();
        Container right = (Container) pane.getRightComponent();
        // Each side holds its label at index 0 and its scroll pane at index 1, with these titles
        // before any count is set.
        assertEquals("Scanned", ((JLabel) left.getComponent(0)).getText());
        assertEquals("Retrieved", ((JLabel) right.getComponent(0)).getText());
        JScrollPane scannedPane = (JScrollPane) left.getComponent(1);
        JScrollPane retrievedPane = (JScrollPane) right.getComponent(1);
        assertSame(pane.getQueryList(), scannedPane.getViewport().getView());
        assertSame(pane.getFileList(), retrievedPane.getViewport().getView());

        pane.setScannedTitle(3);
        pane.setRetrievedTitle(12);
        // Waits for any work queued on the event thread, so the new titles have reached the labels
        // before they are read.
        SwingUtilities.invokeAndWait(() -> { });
        assertEquals(UtilI18N.getText("Msg.ScannedFileCount", new Object[] {3}),
                     ((JLabel) left.getComponent(0)).getText());
        assertEquals(UtilI18N.getText("Msg.RetrievedFileCount", new Object[] {12}),
                     ((JLabel) right.getComponent(0)).getText());

        for (JList list : Arrays.asList(pane.getQueryList(), pane.getFileList())) {
            DefaultListModel model = (DefaultListModel) list.getModel();
            // Forty rows give each list enough height for the scroll to move the view, which the
            // last assertion checks.
            for (int i = 0; i < 40; i++) model.addElement("image" + i + ".tif");
        }
        pane.scrollScannedList(20);
        pane.scrollRetrievedList(30);
        // Scrolling puts the row's top-left point at the viewport's origin, so the view position
        // equals indexToLocation of that index.
        assertEquals(pane.getQueryList().indexToLocation(20), scannedPane.getViewport().getViewPosition());
        assertEquals(pane.getFileList().indexToLocation(30), retrievedPane.getViewport().getViewPosition());
        assertTrue(scannedPane.getViewport().getViewPosition().y > 0);
    }

    @Test
    public void toolbarButtonsCallTheirListenerMethods() throws Exception {
        Recorder r = new Recorder();
        DRTToolbar toolbar = new DRTToolbar(r);
        assertTrue(toolbar.isRollover());
        List<AbstractButton> buttons = controls(toolbar);
        // Each button's tooltip is the UtilI18N text of "Tip." plus its key, and each has an icon.
        String[] tips = {"ListImages", "RetrieveAllImages", "StartAutoPoll", "StopAutoPoll",
            "DeleteImage", "PreviewImage", "LaunchEditor", "KeepAllImages", "RetrievalSetup", "Help"};
        for (int i = 0; i < tips.length; i++) {
            assertNotNull(buttons.get(i).getIcon());
            assertEquals(UtilI18N.getText("Tip." + tips[i]), buttons.get(i).getToolTipText());
        }
        // Starting disabled does not upset checkControls, which enables every control before
        // clicking.
        assertFalse("stop polling starts disabled", buttons.get(3).isEnabled());
        checkControls(toolbar, buttons, r, "list", "retrieveAll", "autoPolling",
            "stopAutoPolling", "delete", "preview", "rasterEditor", "keepAll", "retrieveTicket", "help");
    }

    @Test
    public void scannedPopupItemsCallTheirListenerMethods() throws Exception {
        Recorder r = new Recorder();
        ScannedListPopup popup = new ScannedListPopup(r);
        checkControls(popup, controls(popup), r,
            "retrieveAll", "retrieveImage", "preview", "delete", "selectAll", "deselectAll");
    }

    @Test
    public void retrievedPopupItemsCallTheirListenerMethods() throws Exception {
        Recorder r = new Recorder();
        RetreivedListPopup popup = new RetreivedListPopup(r);
        checkControls(popup, controls(popup), r, "keepAll", "keepImage", "preview",
            "rasterEditor", "delete", "rename", "selectAll", "deselectAll");
    }

    /**
     * Only direct children that are buttons, kept in component order, so control i lines up with
     * methods[i].
     */
    private static List<AbstractButton> controls(Container c) {
        List<AbstractButton> found = new ArrayList<AbstractButton>();
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton) found.add((AbstractButton) child);
        }
        return found;
    }

    /**
     * Control i calls methods[i] with its ActionEvent, and of the twenty enable events only
     * "enable" + methods[i] switches it, both ways.
     */
    private static void checkControls(DRTEnableListener target, List<AbstractButton> controls,
                                      Recorder r, String... methods) throws Exception {
        assertEquals(methods.length, controls.size());
        Method[] enables = DRTEnableListener.class.getMethods();
        // DRTEnableListener has twenty methods, and every one is called on each control holder.
        assertEquals(20, enables.length);
        // All controls are enabled first, since a disabled button's doClick fires no action.
        for (Method m : enables) m.invoke(target, new DRTEnableEvent(target, true));
        for (AbstractButton b : controls) b.doClick();
        assertEquals(Arrays.asList(methods), r.calls);
        assertEquals(controls, r.sources);

        for (Method m : enables) {
            m.invoke(target, new DRTEnableEvent(target, false));
            for (int i = 0; i < methods.length; i++) {
                String name = methods[i];
                // For example, the control for "retrieveAll" must answer to enableRetrieveAll
                // only.
                boolean own = m.getName().equals("enable" + Character.toUpperCase(name.charAt(0))
                                                 + name.substring(1));
                assertEquals(m.getName() + " on " + name, !own, controls.get(i).isEnabled());
            }
            // Re-enabling before the next method keeps disables from piling up, so each pass tests
            // one method alone.
            m.invoke(target, new DRTEnableEvent(target, true));
        }
        for (AbstractButton b : controls) assertTrue(b.isEnabled());
    }
}
