package xes.act.docset;

import java.util.EventObject;

/**
 * Carries the row that EventNotifier.fireScroll asks the view to scroll to.
 */
public class ScrollEvent extends EventObject {
    private int row;

    public ScrollEvent(Object source) {
        super(source);
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }
}
