/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.thread;

import xes.javalib.window.event.CancelEvent;

/**
 * A thread that can be asked to cancel. The work in run() checks isCancelled() at its own safe
 * points; cancel() is the subclass's hook for anything more.
 */
public abstract class CancellableThread extends Thread {

    private volatile boolean cancelled;

    /** Marks the thread cancelled, then calls the cancel() hook. */
    public void cancel(CancelEvent e) {
        cancelled = true;
        cancel();
    }

    /** Called after the thread has been marked cancelled. */
    public abstract void cancel();

    public boolean isCancelled() {
        return cancelled;
    }
}
