package xes.act.docset;

import java.util.EventObject;

/**
 * Carries the row that EventNotifier.fireSelect asks the view to select.
 */
public class SelectEvent extends EventObject {
    private int row;

    public SelectEvent(Object source) {
        super(source);
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getRow() {
        return row;
    }
}
