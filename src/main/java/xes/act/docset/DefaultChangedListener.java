package xes.act.docset;

import java.util.EventListener;

/**
 * Told by EventNotifier.fireDefaultChanged that the document defaults have changed.
 */
public interface DefaultChangedListener extends EventListener {
    void defaultChanged(DefaultChangedEvent event);
}
