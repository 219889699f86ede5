package xes.act.docset;

import java.util.EventObject;

/**
 * Fired by EventNotifier.fireReset when the document set is emptied; it carries only its source.
 */
public class ResetEvent extends EventObject {
    public ResetEvent(Object source) {
        super(source);
    }
}
