package xes.act.drt;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps a PreviewProducer's listeners and tells them when it is done.
 */
public class PreviewProducerSupport {

    private final Object source;
    private final CopyOnWriteArrayList<PreviewListener> listeners =
        new CopyOnWriteArrayList<PreviewListener>();

    /**
     * @param source the producer whose listeners this keeps
     */
    public PreviewProducerSupport(Object source) {
        this.source = source;
    }

    public void addPreviewListener(PreviewListener pl) {
        listeners.add(pl);
    }

    public void removePreviewListener(PreviewListener pl) {
        listeners.remove(pl);
    }

    /** Hands the event to every listener, in the order they were added. */
    public void fireDone(PreviewEvent e) {
        for (PreviewListener pl : listeners) pl.previewDone(e);
    }
}
