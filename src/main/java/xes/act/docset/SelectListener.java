package xes.act.docset;

import java.util.EventListener;

/**
 * Told by EventNotifier.fireSelect that a row is to be selected in the view.
 */
public interface SelectListener extends EventListener {
    void select(SelectEvent event);
}
