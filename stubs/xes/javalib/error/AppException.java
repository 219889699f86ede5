/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.error;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Vector;

/**
 * An application exception that carries a list of messages: the first one given when it is
 * thrown, and any that callers append as it passes up.
 */
public class AppException extends Exception {

    /** The text of the fatal Errors thrown on an impossible state. */
    public static final String FATALERRMSG = "Fatal internal error";

    private final Vector<String> messages = new Vector<String>();

    public AppException(String msg) {
        super(msg);
        messages.addElement(msg);
    }

    /** Adds a message after those already held. */
    public void appendMsg(String msg) {
        messages.addElement(msg);
    }

    /** Returns message i, the first being 0. */
    public String getMsg(int i) {
        return messages.elementAt(i);
    }

    /** Writes the messages and the stack trace to the log, tagged with the caller's version. */
    public void logStackTrace(String version) {
        StringWriter trace = new StringWriter();
        printStackTrace(new PrintWriter(trace));
        UtilLog.log(version + " " + messages + "\n" + trace);
    }
}
