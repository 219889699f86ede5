package xes.act.docset;

import xes.act.ticket.DocPrintTicket;
import xes.act.ticket.PageCompData;
import xes.javalib.error.AppException;

/**
 * One row of a DocumentList: a document with its print ticket and page composition, the name,
 * folder and path of the ticket file it was given, and its default, modified and ticket-open
 * flags.
 */
public class ACTdocument implements Cloneable {
    private String documentName;
    private DocPrintTicket dpt;
    private PageCompData pageComp;
    private boolean isDefault;
    private boolean isModified;
    private boolean isTicketOpen;
    private String dptFileName;
    private String dptDirName;
    private String dptFullPath;

    /**
     * Takes clones of the defaults' ticket and page composition.
     */
    public ACTdocument(DocumentDefaults defaults, String documentName) {
        this(defaults, documentName, (DocPrintTicket) defaults.getDPT().clone());
    }

    /**
     * Takes the given ticket and a clone of the defaults' page composition.
     */
    public ACTdocument(DocumentDefaults defaults, String documentName, DocPrintTicket dpt) {
        this(defaults, documentName, dpt, (PageCompData) defaults.getPageComp().clone());
    }

    /**
     * Takes the given ticket and page composition. The document is a default one when they equal
     * the defaults'; it starts unmodified and with no ticket file open.
     */
    public ACTdocument(DocumentDefaults defaults, String documentName, DocPrintTicket dpt,
                       PageCompData pageComp) {
        this.documentName = documentName;
        this.dpt = dpt;
        this.pageComp = pageComp;
        isDefault = defaults.equals(this);
        isModified = false;
        isTicketOpen = false;
    }

    public String getDocumentName() {
        return documentName;
    }

    public DocPrintTicket getDPT() {
        return dpt;
    }

    public void setDPT(DocPrintTicket dpt) {
        this.dpt = dpt;
    }

    public PageCompData getPageComp() {
        return pageComp;
    }

    public void setPageComp(PageCompData pageComp) {
        this.pageComp = pageComp;
    }

    public boolean getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(boolean isDefault) {
        this.isDefault = isDefault;
    }

    public boolean getIsModified() {
        return isModified;
    }

    public void setIsModified(boolean isModified) {
        this.isModified = isModified;
    }

    public boolean getIsTicketOpen() {
        return isTicketOpen;
    }

    public void setIsTicketOpen(boolean isTicketOpen) {
        this.isTicketOpen = isTicketOpen;
    }

    public String getDPTfileName() {
        return dptFileName;
    }

    public void setDPTfileName(String dptFileName) {
        this.dptFileName = dptFileName;
    }

    public String getDPTdirName() {
        return dptDirName;
    }

    public void setDPTdirName(String dptDirName) {
        this.dptDirName = dptDirName;
    }

    public String getDPTfullPath() {
        return dptFullPath;
    }

    public void setDPTfullPath(String dptFullPath) {
        this.dptFullPath = dptFullPath;
    }

    /**
     * Sets clones of the defaults' ticket and page composition; the flags and file names are
     * left as they are.
     */
    public void setPrintParameters(DocumentDefaults defaults) {
        dpt = (DocPrintTicket) defaults.getDPT().clone();
        pageComp = (PageCompData) defaults.getPageComp().clone();
    }

    /**
     * Returns an independent copy: the ticket and page composition are cloned too.
     */
    public Object clone() {
        ACTdocument clone;
        try {
            clone = (ACTdocument) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new Error(AppException.FATALERRMSG);  // cannot happen: this is Cloneable
        }
        copyTo(clone);
        return clone;
    }

    /**
     * Copies every field onto the destination, cloning the ticket and page composition. Copying
     * onto itself or onto null does nothing.
     */
    public void copyTo(ACTdocument destination) {
        if (this == destination || destination == null) return;
        destination.documentName = documentName;
        destination.dpt = (DocPrintTicket) dpt.clone();
        destination.pageComp = (PageCompData) pageComp.clone();
        destination.isDefault = isDefault;
        destination.isModified = isModified;
        destination.isTicketOpen = isTicketOpen;
        destination.dptFileName = dptFileName;
        destination.dptDirName = dptDirName;
        destination.dptFullPath = dptFullPath;
    }
}
