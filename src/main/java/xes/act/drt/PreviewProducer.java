package xes.act.drt;

/**
 * Something that tells PreviewListeners when it has finished showing previews.
 */
public interface PreviewProducer {

    void addPreviewListener(PreviewListener pl);

    void removePreviewListener(PreviewListener pl);
}
