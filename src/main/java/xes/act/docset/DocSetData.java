package xes.act.docset;

/**
 * The data of a document set that DocumentList reads: the document defaults. A caller changes
 * them here before it fires EventNotifier.fireDefaultChanged.
 */
public class DocSetData {
    private DocumentDefaults documentDefaults;

    public DocSetData(DocumentDefaults documentDefaults) {
        this.documentDefaults = documentDefaults;
    }

    public DocumentDefaults getDocumentDefaults() {
        return documentDefaults;
    }

    public void setDocumentDefaults(DocumentDefaults documentDefaults) {
        this.documentDefaults = documentDefaults;
    }
}
