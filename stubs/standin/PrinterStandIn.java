/*
 * Stand-in for the printer (a device): it answers, on a loopback port, the accounting jobs that
 * xes.act.jcl.FinessAccountingInteractor sends, taking the usage from a small accounts file.
 */
package standin;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A printer that answers accounting queries on a loopback port, each connection in its own
 * thread. The accounts file holds one line an account: account, subaccount, bond, vellum, film
 * and scan, separated by tabs; it is read for every answer. A query outside a password job
 * must name an account; when the stand-in has a password, every query must come in a job that
 * carries it. Each reply ends with a line holding only a form feed.
 *
 * <pre>java -cp target/classes standin.PrinterStandIn PORT ACCOUNTS_FILE [PASSWORD] [disabled]</pre>
 */
public class PrinterStandIn implements Closeable {

    /** The universal exit language sequence that may start a line of the job. */
    private static final String UEL = "\u001b%-12345X";

    private static final String INFO = "@PJL INFO XESACCOUNTING";

    /** The printer type named in a report. */
    private static final String PRINTER_TYPE = "Stand-in printer";

    private final ServerSocket server;
    private final Path accounts;
    private final String password;
    private final boolean disabled;

    /**
     * Starts listening on the loopback port (0 picks a free one).
     * @param password the password that a query's job must carry, or null for none
     * @param disabled true to answer every query that accounting is disabled
     */
    public PrinterStandIn(int port, Path accounts, String password, boolean disabled)
            throws IOException {
        this.accounts = accounts;
        this.password = password;
        this.disabled = disabled;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        new Thread(this::accept, "printer stand-in").start();
    }

    /** Runs the stand-in: PORT ACCOUNTS_FILE, then optionally a password and "disabled". */
    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: PrinterStandIn PORT ACCOUNTS_FILE [PASSWORD] [disabled]");
            System.exit(2);
        }
        String password = null;
        boolean disabled = false;
        for (int i = 2; i < args.length; i++) {
            if (args[i].equals("disabled")) {
                disabled = true;
            } else {
                password = args[i];
            }
        }
        PrinterStandIn printer =
                new PrinterStandIn(Integer.parseInt(args[0]), Paths.get(args[1]), password, disabled);
        System.out.println("Printer stand-in listening on port " + printer.getPort());
    }

    public int getPort() {
        return server.getLocalPort();
    }

    /** Stops taking connections. */
    @Override
    public void close() throws IOException {
        server.close();
    }

    private void accept() {
        try {
            while (true) {
                Socket socket = server.accept();
                Thread worker = new Thread(() -> serve(socket), "printer stand-in connection");
                worker.setDaemon(true);
                worker.start();
            }
        } catch (IOException e) {
            // The stand-in was closed.
        }
    }

    /** Reads the jobs of one connection line by line and answers each query. */
    private void serve(Socket socket) {
        try (socket) {
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
            OutputStream out = socket.getOutputStream();
            boolean inJob = false;
            String jobPassword = null;
            String query = null;
            String line;
            while ((line = in.readLine()) != null) {
                if (line.startsWith(UEL)) {
                    line = line.substring(UEL.length());
                }
                line = line.trim();
                if (line.startsWith("@PJL JOB")) {
                    inJob = true;
                    int start = line.indexOf("PASSWORD=");
                    jobPassword = start < 0 ? null : line.substring(start + "PASSWORD=".length());
                } else if (line.startsWith(INFO)) {
                    if (inJob) {
                        query = line;
                    } else {
                        reply(out, answer(line, false, null));
                    }
                } else if (line.equals("@PJL EOJ")) {
                    if (query != null) {
                        reply(out, answer(query, true, jobPassword));
                    }
                    inJob = false;
                    jobPassword = null;
                    query = null;
                }
            }
        } catch (IOException e) {
            // The caller went away.
        }
    }

    private static void reply(OutputStream out, List<String> lines) throws IOException {
        out.write((String.join("\n", lines) + "\n\f").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
    }

    /** The reply lines to one INFO query. */
    private List<String> answer(String query, boolean inJob, String jobPassword)
            throws IOException {
        List<String> reply = new ArrayList<String>();
        if (disabled) {
            reply.add("Accounting is Disabled.");
            return reply;
        }
        Map<String, String> fields = new HashMap<String, String>();
        for (String token : query.substring(INFO.length()).trim().split(" +")) {
            int eq = token.indexOf('=');
            if (eq > 0) {
                fields.put(token.substring(0, eq), token.substring(eq + 1));
            }
        }
        String account = fields.get("ACCTNUM");
        String units = fields.get("UNITS");
        reply.add(query);
        boolean allowed = password == null
                ? inJob || account != null
                : inJob && password.equals(jobPassword);
        if (!allowed) {
            reply.add("STATUS= invalid Password");
            return reply;
        }
        List<String> rows = new ArrayList<String>();
        for (String row : Files.readAllLines(accounts, StandardCharsets.UTF_8)) {
            if (!row.isBlank()) {
                rows.add(row);
            }
        }
        if (account == null) {
            reply.add(PRINTER_TYPE);
            reply.add(units);
            reply.addAll(rows);
            return reply;
        }
        String subaccount = fields.get("SUBACCTNUM");
        for (String row : rows) {
            String[] cols = row.split("\t", -1);
            if (cols[0].equals(account) && cols[1].equals(subaccount)) {
                reply.add("ACCTNUM=" + account + "\tSUBACCTNUM=" + subaccount + "\tUNITS=" + units
                        + "\t" + cols[2] + "\t" + cols[3] + "\t" + cols[4] + "\t" + cols[5]);
                return reply;
            }
        }
        reply.add("STATUS= invalid Account/SubAccount Num.");
        return reply;
    }
}
