package xes.act.docset;

import xes.act.ticket.DocPrintTicket;
import xes.act.ticket.PageCompData;

/**
 * The print ticket and page composition that a new document takes unless it is given its own.
 */
public class DocumentDefaults {
    private DocPrintTicket dpt;
    private PageCompData pageComp;

    public DocumentDefaults(DocPrintTicket dpt, PageCompData pageComp) {
        this.dpt = dpt;
        this.pageComp = pageComp;
    }

    public DocPrintTicket getDPT() {
        return dpt;
    }

    public PageCompData getPageComp() {
        return pageComp;
    }

    /**
     * Returns true when the document's ticket and page composition equal these defaults'. This
     * overloads, and does not override, Object.equals.
     */
    public boolean equals(ACTdocument actDocument) {
        return dpt.equals(actDocument.getDPT()) && pageComp.equals(actDocument.getPageComp());
    }
}
