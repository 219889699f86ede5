package xes.act.docset;

import java.util.EventListener;

/**
 * Told by EventNotifier.fireScroll that the view is to scroll to a row.
 */
public interface ScrollListener extends EventListener {
    void scroll(ScrollEvent event);
}
