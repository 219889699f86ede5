/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.window.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a producer's status listeners and reports status to them.
 */
public class StatusBarProducerSupport {

    private final Object source;
    private final CopyOnWriteArrayList<StatusBarListener> listeners =
        new CopyOnWriteArrayList<StatusBarListener>();

    public StatusBarProducerSupport(Object source) {
        this.source = source;
    }

    public void addStatusBarListener(StatusBarListener l) {
        listeners.add(l);
    }

    public void removeStatusBarListener(StatusBarListener l) {
        listeners.remove(l);
    }

    /** Hands the event to every listener, in the order they were added. */
    public void fireReportStatus(StatusBarEvent e) {
        for (StatusBarListener l : listeners) l.reportStatus(e);
    }
}
