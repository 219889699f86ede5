package xes.act.jcl;

import xes.javalib.window.event.CancelEvent;

/**
 * An interactor whose work with the printer can be cancelled.
 */
public interface CancellableInteractor {

    /** Asks the interactor to stop at its next step. */
    void cancel(CancelEvent e);
}
