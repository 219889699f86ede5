/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.window.event;

import java.util.EventObject;

/**
 * A status message for a status bar.
 */
public class StatusBarEvent extends EventObject {

    private final boolean alert;
    private final String message;

    /**
     * @param alert whether the message tells of a failure rather than of progress
     * @param message the text to show
     */
    public StatusBarEvent(Object source, boolean alert, String message) {
        super(source);
        this.alert = alert;
        this.message = message;
    }

    public boolean isAlert() {
        return alert;
    }

    public String getMessage() {
        return message;
    }
}
