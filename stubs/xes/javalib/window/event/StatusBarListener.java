/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.window.event;

import java.util.EventListener;

/**
 * Receives status messages.
 */
public interface StatusBarListener extends EventListener {

    void reportStatus(StatusBarEvent e);
}
