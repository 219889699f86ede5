package xes.act.drt;

import java.util.EventObject;

/**
 * Sent to PreviewListeners when a preview thread is done; the source is the thread.
 */
public class PreviewEvent extends EventObject {

    public PreviewEvent(Object source) {
        super(source);
    }
}
