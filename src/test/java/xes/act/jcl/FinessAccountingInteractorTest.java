/*
 * FinessAccountingInteractor is run over real loopback sockets, either against a PrinterStandIn
 * that serves the accounts file below, with an optional password and an accounting-off switch, or
 * against a server that sends one fixed text and ends its side. Replies are lines ended by a form
 * feed, and the cases cover the accounting-enabled query, updates for one account and for a report
 * of all accounts, printer errors turned into AcctException, cancelling, and lost connections.
 * Every connection and server is closed after each case.
 */
package xes.act.jcl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.rules.Timeout;

import standin.PrinterStandIn;
import xes.act.acct.AcctException;
import xes.javalib.connection.Connection;
import xes.javalib.error.AppException;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.window.event.CancelEvent;

public class FinessAccountingInteractorTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Rule
    public Timeout timeout = Timeout.seconds(20);

    private Path accounts;
    private final List<Closeable> printers = new ArrayList<Closeable>();
    private final List<Connection> connections = new ArrayList<Connection>();

    @Before
    public void writeAccounts() throws IOException {
        accounts = folder.newFile("accounts.tsv").toPath();
        // Each line is account, subaccount, bond, vellum, film and scan, as the entries below
        // expect; account 12 has subaccounts 0 and 4.
        Files.write(accounts, Arrays.asList(
                "12\t0\t3.5\t0\t1\t7", "12\t4\t2\t1.5\t0\t0", "30\t0\t0\t0\t8\t2"));
    }

    @After
    public void close() throws Exception {
        for (Connection c : connections) c.close();
        for (Closeable p : printers) p.close();
    }

    /** Connects to a printer stand-in started on a free loopback port. */
    private Connection standIn(String password, boolean disabled) throws Exception {
        // Port 0 takes a free port; with a null password a query without one is accepted, and
        // disabled makes the enabled query answer false.
        PrinterStandIn printer = new PrinterStandIn(0, accounts, password, disabled);
        printers.add(printer);
        return connect(printer.getPort());
    }

    /** Connects to a printer that sends the given text at once, then ends its side. */
    private Connection printerSending(String text) throws Exception {
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        printers.add(server);
        new Thread(() -> {
            try (Socket s = server.accept()) {
                s.getOutputStream().write(text.getBytes(StandardCharsets.ISO_8859_1));
                // Ends the output so the client sees end of stream after the text, then keeps
                // reading until the client closes, so this side stays open while it writes.
                s.shutdownOutput();
                s.getInputStream().transferTo(OutputStream.nullOutputStream());
            } catch (IOException e) {
                // the test has ended
            }
        }).start();
        return connect(server.getLocalPort());
    }

    private Connection connect(int port) throws AppException {
        Connection c = new Connection("localhost", port);
        connections.add(c);
        return c;
    }

    /**
     * Units are always "FT"; a password is set only when one is given.
     */
    private static AccountQueue query(String account, String subaccount, String password) {
        AccountQueue q = new AccountQueue();
        q.setAccountNumber(account);
        q.setSubaccountNumber(subaccount);
        q.setReportUnits("FT");
        if (password != null) q.setPassword(password.toCharArray());
        return q;
    }

    private static Vector<AccountQueue> update(Connection c, AccountQueue q) throws AppException {
        Vector<AccountQueue> list = new Vector<AccountQueue>();
        new FinessAccountingInteractor().updateQueue(c, list, q);
        return list;
    }

    /** Checks printer type, account, subaccount, units, bond, vellum, film and scan. */
    private static void assertEntry(AccountQueue e, String... expected) {
        assertEquals(Arrays.asList(expected), Arrays.asList(e.getPrinterType(), e.getAccountNum(),
                e.getSubaccountNum(), e.getUnits(), e.getBond(), e.getVellum(), e.getFilm(),
                e.getScan()));
    }

    private static void assertAcctError(String key, Connection c, AccountQueue q) throws Exception {
        try {
            update(c, q);
            fail("no AcctException");
        } catch (AcctException e) {
            assertEquals(UtilI18N.getText(key), e.getMessage());
        }
    }

    @Test
    public void testIsAccountingEnabled() throws Exception {
        assertTrue(new FinessAccountingInteractor().isAccountingEnabled(standIn(null, false)));
        assertFalse(new FinessAccountingInteractor().isAccountingEnabled(standIn(null, true)));
    }

    @Test
    public void testUpdateQueueForOneAccount() throws Exception {
        // An empty subaccount reads as subaccount 0, and a single-account reply gives printer type
        // "unknown".
        Vector<AccountQueue> plain = update(standIn(null, false), query("12", "", null));
        assertEquals(1, plain.size());
        assertEntry(plain.get(0), "unknown", "12", "0", "FT", "3.5", "0", "1", "7");

        // With the right password, subaccount 4 of account 12 gives the second line of the file.
        Vector<AccountQueue> job = update(standIn("pw", false), query("12", "4", "pw"));
        assertEquals(1, job.size());
        assertEntry(job.get(0), "unknown", "12", "4", "FT", "2", "1.5", "0", "0");

        // A reply of a single line adds nothing.
        assertTrue(update(printerSending("\f"), query("12", "0", null)).isEmpty());
    }

    @Test
    public void testUpdateQueueForReport() throws Exception {
        // Empty account and subaccount ask for a report: every line of the file comes back, in
        // file order, with the printer type the report names.
        Vector<AccountQueue> report = update(standIn("pw", false), query("", "", "pw"));
        assertEquals(3, report.size());
        assertEntry(report.get(0), "Stand-in printer", "12", "0", "FT", "3.5", "0", "1", "7");
        assertEntry(report.get(1), "Stand-in printer", "12", "4", "FT", "2", "1.5", "0", "0");
        assertEntry(report.get(2), "Stand-in printer", "30", "0", "FT", "0", "0", "8", "2");
    }

    @Test
    public void testPrinterErrorsThrowAcctException() throws Exception {
        // A wrong password and an account not in the file map to their own messages.
        assertAcctError("Msg.InvalidPassword", standIn("pw", false), query("12", "0", "nope"));
        assertAcctError("Msg.InvalidAccount", standIn(null, false), query("99", "0", null));
    }

    @Test
    public void testCancelStopsBetweenSteps() throws Exception {
        FinessAccountingInteractor interactor = new FinessAccountingInteractor();
        // Cancelled before any call, the interactor adds nothing and answers false without
        // throwing.
        interactor.cancel(new CancelEvent(this));
        Vector<AccountQueue> list = new Vector<AccountQueue>();
        interactor.updateQueue(standIn(null, false), list, query("12", "0", null));
        assertTrue(list.isEmpty());
        assertFalse(interactor.isAccountingEnabled(standIn(null, false)));
    }

    @Test
    public void testEachQueryReadsOnlyItsOwnReply() throws Exception {
        // Two replies wait in one stream; the second query gets the second reply only if the first
        // read stopped at its form feed.
        Connection c = printerSending("q\nACCTNUM=1\tSUBACCTNUM=0\tUNITS=FT\t1\t2\t3\t4\n\f"
                + "q\nACCTNUM=2\tSUBACCTNUM=5\tUNITS=DM\t5\t6\t7\t8\n\f");
        assertEntry(update(c, query("1", "0", null)).get(0),
                "unknown", "1", "0", "FT", "1", "2", "3", "4");
        assertEntry(update(c, query("2", "5", null)).get(0),
                "unknown", "2", "5", "DM", "5", "6", "7", "8");
    }

    @Test
    public void testStatusLinesThrow() throws Exception {
        // A STATUS that is not in the list gives the general error.
        assertAcctError("Msg.GenAcctErr", printerSending("q\nSTATUS= out of paper\n\f"),
                query("12", "0", null));
        // Every report line is checked, not only the second.
        assertAcctError("Msg.ReportErr",
                printerSending("q\nStand-in printer\nFT\n12\t0\t1\t2\t3\t4\nSTATUS= INFO report error\n\f"),
                query("", "", "pw"));
    }

    @Test
    public void testLostPrinterAddsContext() throws Exception {
        try {
            // The printer ends at once without a reply; the interactor's own message follows the
            // lower one as the second message, at index 1.
            new FinessAccountingInteractor().isAccountingEnabled(printerSending(""));
            fail("no AppException");
        } catch (AppException e) {
            assertEquals(UtilI18N.getText("Msg.AccountActiveQueryFail"), e.getMsg(1));
        }
        try {
            // A reply cut off before its form feed fails with the receive message.
            update(printerSending("q\nACCTNUM=1"), query("1", "0", null));
            fail("no AppException");
        } catch (AppException e) {
            assertEquals(UtilI18N.getText("Msg.AccountsReceiveFailure"), e.getMsg(1));
        }
    }
}
