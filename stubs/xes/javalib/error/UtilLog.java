/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.error;

/**
 * The application log, written to standard error.
 */
public class UtilLog {

    /** Writes one line to the log. */
    public static void log(String line) {
        System.err.println(line);
    }
}
