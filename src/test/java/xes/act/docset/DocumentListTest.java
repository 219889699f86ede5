/*
 * DocumentList is driven both through its own methods and through events fired on the
 * EventNotifier it was built with. Each check reads the four visible columns plus hidden ones
 * reached with negative column numbers: -2, -3 and -4 hold the file name, directory and full path
 * given to modify, -5 a flag that modify sets and useDefault clears, and -6 the page composition.
 * Every event sent back through the notifier lands in events as one string, which assertEvents
 * compares in order and then clears.
 */
package xes.act.docset;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.swing.JPanel;

import org.junit.Before;
import org.junit.Test;

import xes.act.system.SystemMenuBar;
import xes.act.ticket.DocPrintTicket;
import xes.act.ticket.PageCompData;

/**
 * Drives DocumentList as its caller does: a DocSetData holding the defaults, an EventNotifier, and
 * the caller's own listeners on that notifier, which record what reaches them.
 */
public class DocumentListTest {

    private DocSetData data;
    private EventNotifier notifier;
    private DocumentList list;
    /**
     * Shared by the Recorder and the assertions; addAll and assertEvents clear it, so each check
     * sees only the events of the step just before it.
     */
    private final List<String> events = new ArrayList<String>();

    /** The caller's listeners: each records the event as one short string. */
    private class Recorder implements SelectListener, DeselectListener, ScrollListener,
            LoadFileListener, LoadVectorListener, ActionListener {
        public void select(SelectEvent e) { events.add("select " + e.getRow()); }
        public void deselect(DeselectEvent e) { events.add("deselect"); }
        public void scroll(ScrollEvent e) { events.add("scroll " + e.getRow()); }
        public void loadFile(LoadFileEvent e) {
            events.add("load " + e.getFname() + " " + e.getDir() + " " + e.getFullpath());
        }
        /**
         * Adds the event's vector to the list, so a fired load-vector event becomes documents here
         * instead of a recorded string.
         */
        public void loadVector(LoadVectorEvent e) { list.add(e.getDocumentVector()); }
        public void actionPerformed(ActionEvent e) {
            // Records the command together with whether the notifier, and not the list, is the
            // event's source.
            events.add(e.getActionCommand() + " from " + (e.getSource() == notifier));
        }
    }

    @Before
    public void setUp() {
        // A document added without its own ticket takes these defaults and shows "Plain" with its
        // default column true.
        data = new DocSetData(defaults("Plain", "1-up"));
        notifier = new EventNotifier();
        // Built before the listeners are added; fireReset and fireDefaultChanged on this notifier
        // reach it below.
        list = new DocumentList(data, notifier);
        Recorder r = new Recorder();
        notifier.addSelectListener(r);
        notifier.addDeselectListener(r);
        notifier.addScrollListener(r);
        notifier.addLoadFileListener(r);
        notifier.addLoadVectorListener(r);
        notifier.addActionListener(r);
    }

    private static DocumentDefaults defaults(String ticket, String comp) {
        return new DocumentDefaults(new DocPrintTicket(ticket), new PageCompData(comp));
    }

    /** The four visible columns of a row: name, ticket description, default, modified. */
    private List<Object> row(DocumentList l, int r) {
        return Arrays.asList(l.getValueAt(r, 0), l.getValueAt(r, 1), l.getValueAt(r, 2),
                             l.getValueAt(r, 3));
    }

    private List<Object> row(int r) { return row(list, r); }

    private void addAll(String... names) {
        for (String n : names) list.add(n);
        events.clear();
    }

    private void assertEvents(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    @Test
    public void addsDocumentsFromPathsNamesAndTickets() {
        String path = "docs" + File.separator + "a.ps";
        // The vector holds the path, an empty string and the directory; row 0 shows the whole path
        // as its name.
        list.add(new Vector<String>(Arrays.asList(path, "", "docs" + File.separator)));
        list.add("b");
        list.add("c", new DocPrintTicket("Duplex"));
        // Same ticket as the defaults but composition "2-up", so row 3 is not default: both ticket
        // and composition must match.
        list.add("d", new DocPrintTicket("Plain"), new PageCompData("2-up"));
        assertEquals(4, list.getRowCount());
        assertEquals(Arrays.asList(path, "Plain", true, false), row(0));
        assertEquals(Arrays.asList("b", "Plain", true, false), row(1));
        assertEquals(Arrays.asList("c", "Duplex", false, false), row(2));
        assertEquals(Arrays.asList("d", "Plain", false, false), row(3));
        assertEquals(new PageCompData("2-up"), list.getValueAt(3, -6));
        // Four adds give three scroll events, to rows 1, 2 and 3; the first add, into the empty
        // list, sends none.
        assertEvents("scroll 1", "scroll 2", "scroll 3");
    }

    @Test
    public void insertCutCopyPasteAndDeleteMoveRowsAndTellTheView() {
        addAll("a", "b", "c", "d");
        // "x" goes above the lowest given row, 1, giving a x b c d; the selected rows 3 and 1 are
        // reselected at their shifted places 4 and 2, in the order given, and the view scrolls to
        // the last of them.
        list.insert("x", new int[] {3, 1});
        assertEquals("x", list.getValueAt(1, 0));
        assertEvents("deselect", "select 4", "select 2", "scroll 2");

        list.cut(new int[] {4, 2});                         // cuts b and d: a x c
        assertEquals(3, list.getDocumentCount());
        assertEquals("c", list.getValueAt(2, 0));
        assertEvents("deselect", "scroll 0", "scroll 1");

        // The clipboard's b and d go above row 1; x moves from row 1 to row 3 and is reselected,
        // and b comes back showing the defaults.
        list.paste(new int[] {1});                          // above x: a b d x c
        assertEquals(Arrays.asList("b", "Plain", true, false), row(1));
        assertEquals("d", list.getValueAt(2, 0));
        assertEquals("x", list.getValueAt(3, 0));
        assertEvents("deselect", "select 3", "scroll 3");

        list.copy(new int[] {0});
        // An empty row array pastes at the end, and the copy of a has replaced b and d on the
        // clipboard.
        list.paste(new int[0]);                             // at the end: a b d x c a
        assertEquals("a", list.getValueAt(5, 0));
        assertEvents("deselect", "scroll 5");

        list.delete(new int[] {5, 4});                      // a b d x
        assertEquals(4, list.getDocumentCount());
        assertEquals("x", list.getValueAt(3, 0));
        assertEvents("deselect", "scroll 0", "scroll 3");
        assertFalse(list.isClipboardEmpty());
    }

    @Test
    public void ticketsAreCopiedPastedDefaultedAndModified() {
        addAll("a", "b", "c");
        // With no rows to change, modify returns false; with row 0 it returns true.
        assertFalse(list.modify(new DocPrintTicket("Duplex"), "t.dpt", "tk", "tk/t.dpt", null,
                                new int[0]));
        assertTrue(list.modify(new DocPrintTicket("Duplex"), "t.dpt", "tk", "tk/t.dpt", null,
                               new int[] {0}));
        list.copyTicket(0);
        // copyTicket takes row 0's ticket, names and flag, and pasteTicket puts them on rows 1 and
        // 2, so all three rows end alike.
        assertTrue(list.pasteTicket(new int[] {1, 2}));
        for (int r = 0; r < 3; r++) {
            assertEquals(Arrays.asList("Duplex", false, true), row(r).subList(1, 4));
            assertEquals(Arrays.asList("t.dpt", "tk", "tk/t.dpt", true),
                         Arrays.asList(list.getValueAt(r, -2), list.getValueAt(r, -3),
                                       list.getValueAt(r, -4), list.getValueAt(r, -5)));
        }

        // useDefault puts back the "Plain" ticket and clears the -5 flag, but the row stays marked
        // modified.
        assertTrue(list.useDefault(new int[] {1}));
        assertEquals(Arrays.asList("b", "Plain", true, true), row(1));
        assertEquals(false, list.getValueAt(1, -5));
        assertEquals("t.dpt", list.getValueAt(1, -2));      // the names are left as they were

        // This overload changes only the names; row 2 keeps its "Duplex" ticket.
        list.modify("u.dpt", "u", "u/u.dpt", new int[] {2});
        assertEquals(Arrays.asList("c", "Duplex", false, true), row(2));
        assertEquals("u/u.dpt", list.getValueAt(2, -4));
    }

    @Test
    public void resetEmptiesAndNewDefaultsReachDefaultedAndMatchingDocuments() {
        list.add("a");
        list.add("b", new DocPrintTicket("Duplex"), new PageCompData("2-up"));
        list.add("c", new DocPrintTicket("Staple"));
        assertEquals(false, list.getValueAt(1, 2));
        // The old defaults are read before the change because fireDefaultChanged is given them.
        DocumentDefaults old = data.getDocumentDefaults();
        data.setDocumentDefaults(defaults("Duplex", "2-up"));
        notifier.fireDefaultChanged(old);
        // Row a followed the defaults and so takes the new ticket and composition; row b, added
        // with exactly the new defaults, becomes default; row c keeps "Staple".
        assertEquals(Arrays.asList("a", "Duplex", true, false), row(0));
        assertEquals(new PageCompData("2-up"), list.getValueAt(0, -6));
        assertEquals(Arrays.asList("b", "Duplex", true, false), row(1));
        assertEquals(Arrays.asList("c", "Staple", false, false), row(2));

        notifier.fireReset();
        assertEquals(0, list.getDocumentCount());
    }

    @Test
    public void loadAndDoubleClickEventsReachTheCallersListeners() throws Exception {
        notifier.fireLoadFile("t.dpt", "tk", "tk/t.dpt");
        notifier.fireLoadVector(new Vector<String>(Arrays.asList("a.ps", "b.ps")));
        assertEquals(2, list.getDocumentCount());
        // A click count of 2 on the mouse event comes back to the action listeners as DO_DOC_EDIT
        // with the notifier as its source.
        notifier.fireDoubleClick(new MouseEvent(new JPanel(), MouseEvent.MOUSE_CLICKED, 0L, 0,
                                                5, 5, 2, false));
        assertEvents("load t.dpt tk tk/t.dpt", SystemMenuBar.DO_DOC_EDIT + " from true");
    }

    @Test
    public void cloneCopiesDocumentsAndClipboard() {
        addAll("a", "b");
        list.copy(new int[] {1});
        // The clone holds its own documents and clipboard, so the later modify and cut on the
        // original leave the copy at a and b with b still on its clipboard.
        DocumentList copy = (DocumentList) list.clone();
        list.modify(new DocPrintTicket("Duplex"), null, null, null, null, new int[] {0});
        list.cut(new int[] {0});
        notifier.fireReset();                       // the copy is not registered
        assertEquals(0, list.getDocumentCount());
        copy.paste(new int[0]);
        assertEquals(3, copy.getDocumentCount());
        // The copy's row 0 still shows "Plain", so the modify on the original did not reach it.
        assertEquals(Arrays.asList("a", "Plain", true, false), row(copy, 0));
        assertEquals("b", copy.getValueAt(2, 0));
    }

    @Test
    public void defaultFlagIsRecomputedOnPasteAndOnModify() {
        list.add("a", new DocPrintTicket("Duplex"));
        list.add("b");
        list.copy(new int[] {0, 1});
        // The defaults change without an event, so rows 0 and 1 keep their flags while the pasted
        // copies are compared with the new defaults: the pasted "Duplex" row becomes default and
        // the pasted "Plain" row does not.
        data.setDocumentDefaults(defaults("Duplex", "1-up"));   // no defaultChanged fired
        list.paste(new int[0]);
        assertEquals(Arrays.asList(false, true, true, false),
                     Arrays.asList(list.getValueAt(0, 2), list.getValueAt(1, 2),
                                   list.getValueAt(2, 2), list.getValueAt(3, 2)));

        // Same ticket: not modified; a ticket equal to the defaults makes a row default again.
        list.modify(new DocPrintTicket("Duplex"), null, null, null, null, new int[] {0, 1});
        // Row 0 already had "Duplex", so it is not marked modified, yet its default flag is
        // recomputed to true.
        assertEquals(Arrays.asList("a", "Duplex", true, false), row(0));
        assertEquals(Arrays.asList("b", "Duplex", true, true), row(1));
        // Changing only the composition to "4-up" marks row 2 modified and not default.
        list.modify(new DocPrintTicket("Duplex"), null, null, null, new PageCompData("4-up"),
                    new int[] {2});
        assertEquals(Arrays.asList("a", "Duplex", false, true), row(2));
    }

    @Test
    public void anEmptyListShowsOneBlankRowThatDeselects() {
        assertEquals(1, list.getRowCount());
        assertEquals(Arrays.asList("", "", false, false), row(0));
        // The row count and the four reads of the blank row leave four deselect events and nothing
        // else.
        assertEvents("deselect", "deselect", "deselect", "deselect");
        try {
            list.getValueAt(-1, 0);
            fail();
        } catch (Error expected) {
        }
    }
}
