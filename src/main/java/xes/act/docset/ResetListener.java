package xes.act.docset;

import java.util.EventListener;

/**
 * Told by EventNotifier.fireReset that the document set is to be emptied.
 */
public interface ResetListener extends EventListener {
    void reset(ResetEvent event);
}
