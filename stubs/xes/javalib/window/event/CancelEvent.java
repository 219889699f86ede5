/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.window.event;

import java.util.EventObject;

/**
 * Asks a running task to cancel.
 */
public class CancelEvent extends EventObject {

    public CancelEvent(Object source) {
        super(source);
    }
}
