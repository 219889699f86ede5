package xes.act.docset;

import java.util.EventObject;

/**
 * Carries the defaults in force before the change; the new ones are read from DocSetData.
 */
public class DefaultChangedEvent extends EventObject {
    private DocumentDefaults oldDocumentDefaults;

    public DefaultChangedEvent(Object source) {
        super(source);
    }

    public void setOldDocumentDefaults(DocumentDefaults oldDocumentDefaults) {
        this.oldDocumentDefaults = oldDocumentDefaults;
    }

    public DocumentDefaults getOldDocumentDefaults() {
        return oldDocumentDefaults;
    }
}
