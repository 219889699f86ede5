package xes.act.docset;

import java.util.EventObject;

/**
 * Fired by EventNotifier.fireDeselect when every row is to be deselected; it carries only its source.
 */
public class DeselectEvent extends EventObject {
    public DeselectEvent(Object source) {
        super(source);
    }
}
