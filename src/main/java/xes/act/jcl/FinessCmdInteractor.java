package xes.act.jcl;

import xes.javalib.connection.Connection;
import xes.javalib.error.AppException;

/**
 * The base of the interactors that talk to a printer in its job control language (JCL): a
 * subclass builds the commands in jobCtrlBuffer, sends them over a connection and reads the
 * printer's replies, each of which ends with a form feed.
 */
public abstract class FinessCmdInteractor {

    /** How long recvTimedJobCtrlResponse waits for each character of a reply, in milliseconds. */
    public static final int REPLY_TIMEOUT = 10000;

    /** The character that ends each reply of the printer. */
    private static final char END_OF_REPLY = '\f';

    /** The commands to send; resetJobCtrlBuffer starts a new, empty one. */
    protected StringBuffer jobCtrlBuffer;

    private volatile boolean cancelled;

    /** Starts a new, empty command buffer. */
    protected void resetJobCtrlBuffer() {
        jobCtrlBuffer = new StringBuffer();
    }

    /**
     * Sends the commands in the buffer.
     * @exception AppException if the connection fails
     */
    protected void sendJobCtrlCmds(Connection connection) throws AppException {
        connection.write(jobCtrlBuffer.toString());
    }

    /**
     * Reads n replies into response, waiting for as long as they take. Reading stops right after
     * the n-th form feed, so a later reply stays unread.
     * @exception AppException if the connection fails or is closed
     */
    protected void recvJobCtrlResponse(Connection connection, int n, StringBuffer response)
            throws AppException {
        receive(connection, n, response, 0);
    }

    /**
     * Reads n replies into response, as recvJobCtrlResponse does, but fails when the printer
     * sends nothing for REPLY_TIMEOUT milliseconds.
     * @exception AppException if the time runs out or the connection fails or is closed
     */
    protected void recvTimedJobCtrlResponse(Connection connection, int n, StringBuffer response)
            throws AppException {
        receive(connection, n, response, REPLY_TIMEOUT);
    }

    private void receive(Connection connection, int n, StringBuffer response, int timeout)
            throws AppException {
        int replies = 0;
        while (replies < n) {
            char c = connection.read(timeout);
            response.append(c);
            if (c == END_OF_REPLY) {
                replies++;
            }
        }
    }

    /** Marks the interactor cancelled; the subclass checks isCancelled between its steps. */
    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
