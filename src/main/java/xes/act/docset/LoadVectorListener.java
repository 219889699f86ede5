package xes.act.docset;

import java.util.EventListener;

/**
 * Told by EventNotifier.fireLoadVector that a vector of document paths is to be loaded.
 */
public interface LoadVectorListener extends EventListener {
    void loadVector(LoadVectorEvent event);
}
