/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.connection;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

import xes.javalib.error.AppException;

/**
 * A TCP connection to a printer. Job text goes out and replies come in as ISO-8859-1 bytes.
 */
public class Connection {

    private final Socket socket;
    private final InputStream in;
    private final OutputStream out;

    /** Opens the connection to the printer at host and port. */
    public Connection(String host, int port) throws AppException {
        try {
            socket = new Socket(host, port);
            in = socket.getInputStream();
            out = socket.getOutputStream();
        } catch (IOException e) {
            throw new AppException("Cannot connect to " + host + ":" + port + ": " + e);
        }
    }

    /** Sends the text. */
    public void write(String text) throws AppException {
        try {
            out.write(text.getBytes(StandardCharsets.ISO_8859_1));
            out.flush();
        } catch (IOException e) {
            throw new AppException("Send failed: " + e);
        }
    }

    /**
     * Reads the next character, waiting at most timeout milliseconds (0 waits for ever).
     * @exception AppException when the time runs out, the printer closes the connection or the
     *            read fails
     */
    public char read(int timeout) throws AppException {
        try {
            socket.setSoTimeout(timeout);
            int c = in.read();
            if (c < 0) throw new AppException("Connection closed by the printer");
            return (char) c;
        } catch (SocketTimeoutException e) {
            throw new AppException("No reply within " + timeout + " ms");
        } catch (IOException e) {
            throw new AppException("Receive failed: " + e);
        }
    }

    /** Closes the connection. */
    public void close() throws AppException {
        try {
            socket.close();
        } catch (IOException e) {
            throw new AppException("Close failed: " + e);
        }
    }
}
