package xes.act.drt;

import java.util.EventListener;

/**
 * Told when a preview thread is done, however it ended (finished, failed or cancelled).
 */
public interface PreviewListener extends EventListener {

    void previewDone(PreviewEvent e);
}
