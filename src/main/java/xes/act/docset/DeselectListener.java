package xes.act.docset;

import java.util.EventListener;

/**
 * Told by EventNotifier.fireDeselect that every row is to be deselected in the view.
 */
public interface DeselectListener extends EventListener {
    void deselect(DeselectEvent event);
}
