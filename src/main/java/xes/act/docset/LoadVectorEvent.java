package xes.act.docset;

import java.util.EventObject;
import java.util.Vector;

/**
 * Carries the vector of document paths that EventNotifier.fireLoadVector hands on.
 */
public class LoadVectorEvent extends EventObject {
    private Vector documentVector;

    public LoadVectorEvent(Object source) {
        super(source);
    }

    public void setDocumentVector(Vector documentVector) {
        this.documentVector = documentVector;
    }

    public Vector getDocumentVector() {
        return documentVector;
    }
}
