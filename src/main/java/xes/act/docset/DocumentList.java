package xes.act.docset;

import com.objectspace.jgl.SList;

import java.util.Vector;

import javax.swing.table.AbstractTableModel;

import xes.act.ticket.DocPrintTicket;
import xes.act.ticket.PageCompData;
import xes.javalib.error.AppException;
import xes.javalib.i18n.UtilI18N;
import xes.javalib.util.UtilArray;
import xes.javalib.util.UtilFilePath;

/**
 * Table model over a list of ACTdocument rows with four visible columns. An empty list still shows
 * one blank row. It also keeps a cut/copy clipboard of document clones and a one-document ticket
 * clipboard. It registers itself with the notifier, so reset and default changes update it
 * directly.
 */
public class DocumentList extends AbstractTableModel
     implements DocSetDefs, ResetListener, DefaultChangedListener, Cloneable {

private static final String 	SOURCE_CODE_VERSION = "$Revision: 1.3 $";

private DocSetData 		docsetData;
private EventNotifier 		notifier;
private SList 			documentList;
private SList 			clipboard;
private ACTdocument 		ticketClipboard;


/**
 * Leaves every field null. clone() must create both lists before copyTo, because copyTo appends
 * into them.
 */
public DocumentList() {}	// for cloning


public DocumentList(DocSetData docsetData, EventNotifier notifier) {
    this.docsetData = docsetData;
    this.notifier = notifier;
    documentList = new SList();
    clipboard = new SList();
    // Registration happens only here. Copies made by clone() or copyTo are never registered with
    // the notifier.
    notifier.addResetListener(this);
    notifier.addDefaultChangedListener(this);
}


// Overrides javax.swing.table.AbstractTableModel.getColumnName().
public String getColumnName(int col) {
    // Only columns 0 to 3 have headers. Any other index is logged to stderr and ends in an Error,
    // not an exception.
    if (col == 0) return UtilI18N.getText("Document");
    else if (col == 1) return UtilI18N.getText("Ticket");
    else if (col == 2) return UtilI18N.getText("Default");
    else if (col == 3) return UtilI18N.getText("Modified");
    else {
	StringBuffer sb = new StringBuffer("Unexpected colmun: ");
	System.err.println(sb.append(col).toString());
	throw new Error(AppException.FATALERRMSG);
    }
}


// Overrides javax.swing.table.AbstractTableModel.getRowCount().
public int getRowCount() {
    int count = documentList.size();
    // Reporting one row for an empty list keeps the table from collapsing. getValueAt serves that
    // row with placeholder values.
    if (count == 0) return 1;	// display an empty row
    else return count;
}


// Overrides javax.swing.table.AbstractTableModel.getColumnCount().
public int getColumnCount() {
    return 4;
}


// Overrides javax.swing.table.AbstractTableModel.getValueAt().
public Object getValueAt(int row, int col) {

    int count = documentList.size();
    // Rows out of range are logged with the current count and end in an Error. An empty list still
    // accepts row 0 for the placeholder.
    if (row < 0 
	    || row > (count == 0 ? 1 : count-1) /* zero-based */) {
	StringBuffer sb = new StringBuffer("row: ").append(row);
	System.err.println(sb.toString());
	sb = new StringBuffer("count: ").append(count);
	System.err.println(sb.toString());
	throw new Error(AppException.FATALERRMSG);
    }

    // Placeholder row: blank text and false flags. It fires a deselect each time it is rendered,
    // so the blank row never stays selected.
    if (count == 0) {
	// Deselect the row in the view when the table is empty.
	notifier.fireDeselect();
	if (col == 0) return "";
	else if (col == 1) return "";
	else if (col == 2) return new Boolean(false);
	else if (col == 3) return new Boolean(false);
	else {
	    StringBuffer sb = new StringBuffer("Unexpected column: ");
	    System.err.println(sb.append(col).toString());
	    throw new Error(AppException.FATALERRMSG);
	}
    }

    // Negative columns never reach the view, since getColumnCount is 4. Callers use them to read
    // document internals: -1 ticket, -2/-3/-4 ticket file name, directory and full path, -5
    // ticket-open flag, -6 page composition.
    ACTdocument actDocument = (ACTdocument) documentList.at(row);
    if (col == 0) return actDocument.getDocumentName();
    else if (col == 1) return actDocument.getDPT().getDescription();
    else if (col == 2) return new Boolean(actDocument.getIsDefault());
    else if (col == 3) return new Boolean(actDocument.getIsModified());
    else if (col == -1) return actDocument.getDPT();
    else if (col == -2) return actDocument.getDPTfileName();
    else if (col == -3) return actDocument.getDPTdirName();
    else if (col == -4) return actDocument.getDPTfullPath();
    else if (col == -5) return new Boolean(actDocument.getIsTicketOpen());
    else if (col == -6) return actDocument.getPageComp();
    else {
	StringBuffer sb = new StringBuffer("Unexpected column: ");
	System.err.println(sb.append(col).toString());
	throw new Error(AppException.FATALERRMSG);
    }
}


/**
 * Handles reset events by responding to a Reset event.
 */
public void reset(ResetEvent e) {
    documentList.clear();	// Removes all the elements.
    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    fireTableDataChanged();
}


/**
 * Handles default document attribute changed events by responding to a 
 * DefaultChanged event.  Iterates on the list of documents for each change
 * to the default set.
 */
public void defaultChanged(DefaultChangedEvent event) {
    // Documents still flagged default follow the new defaults. Documents the user changed keep
    // their own settings unless they now happen to equal the defaults.
    DocumentDefaults newDefaults = docsetData.getDocumentDefaults();
    int idx;

    // Updates all the settings that defaulted.  Note this does not 
    // affect the settings that were specifically updated by the end-user.
    for (idx = 0; idx < documentList.size(); idx++) {
	ACTdocument actDocument = (ACTdocument) documentList.at(idx);
	if (actDocument.getIsDefault()) {
	    // Sets this document's settings to the newly changed defaults.
	    actDocument.setPrintParameters(newDefaults);
	    // It's possible though, that this update now sets up a new 
	    // default.  So we have to indicate this document is still a 
	    // default document with its new set of print settings.
	    actDocument.setIsDefault(true);
	}
    }

    // Looks for documents that are not default but now match the new 
    // document defaults.  Makes any such a defaults by changing the 
    // document itself, which is to state that it is a default document.
    for (idx = 0; idx < documentList.size(); idx++) {
	// This runs as a second pass, after every default document has taken the new settings. A
	// document that now matches the defaults is adopted as a default too.
	ACTdocument actDocument = (ACTdocument) documentList.at(idx);
	if (!actDocument.getIsDefault()) {
	    if (newDefaults.equals(actDocument)) {
		actDocument.setPrintParameters(newDefaults);
		actDocument.setIsDefault(true);
	    }
	}
    }

    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    fireTableDataChanged();
}


public int getDocumentCount() {
    return documentList.size();
}


public boolean isClipboardEmpty() {
    return clipboard.size() == 0;
}


public boolean isTicketClipboardEmpty() {
    return ticketClipboard == null;
}


public void add(Vector documentVector) {
    // Only rows for paths that splitPath accepts are added. The insert event covers the range from
    // this index to the new last row, and is fired only when a row was added.
    int firstRow = documentList.size(); // for event notification
    for (int idx = 0; idx < documentVector.size(); idx++) {
	String fullPath = (String) documentVector.elementAt(idx);
	// Normalizes the path; paths that cannot be split are skipped.
	String[] components;
	if ((components = UtilFilePath.splitPath(fullPath)) != null) {
	    fullPath = UtilFilePath.getFullPath(components);
	    ACTdocument actDocument = new ACTdocument(
		docsetData.getDocumentDefaults(), fullPath);
	    documentList.add(actDocument);
	}
    }
    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    if (documentList.size() > firstRow)
	fireTableRowsInserted(firstRow, documentList.size() - 1);
}


public void add(String documentName) {
    int idx = documentList.size();
    ACTdocument actDocument = new ACTdocument(
	docsetData.getDocumentDefaults(), documentName);
    documentList.add(actDocument);
    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    fireTableRowsInserted(idx, idx);
    // The view scrolls to the appended row so it is visible.
    notifier.fireScroll(idx);
}


public void add(String documentName, DocPrintTicket dpt) {
    int idx = documentList.size();
    ACTdocument actDocument = new ACTdocument(
	docsetData.getDocumentDefaults(), documentName, dpt);
    documentList.add(actDocument);
    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    fireTableRowsInserted(idx, idx);
    notifier.fireScroll(idx);
}


public void add(String documentName, DocPrintTicket dpt, PageCompData pageComp) {
    int idx = documentList.size();
    ACTdocument actDocument = new ACTdocument(
	docsetData.getDocumentDefaults(), documentName, dpt, pageComp);
    documentList.add(actDocument);
    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    fireTableRowsInserted(idx, idx);
    notifier.fireScroll(idx);
}


/**
 * Inserts above the topmost selected row. Rows at or below it move down by one, so the selection
 * is rebuilt shifted. Example: selection {2,5} inserts at 2, reselects 3 and 6, and scrolls to 3.
 */
public void insert(String documentName, int[] selectedRows) {
    // With nothing selected, the document is appended instead.
    if (selectedRows.length == 0) {
	add(documentName);
	return;
    }
    int idx = UtilArray.min(selectedRows);
    documentList.insert(idx, new ACTdocument(
	docsetData.getDocumentDefaults(), documentName));
    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    fireTableRowsInserted(idx, idx);
    // Now we have to shift down by one any rows that were previously 
    // selected, deselect all the previously selected rows, and reselect
    // the shifted rows.
    notifier.fireDeselect();
    for (int i = 0; i < selectedRows.length; i++) {
	notifier.fireSelect(selectedRows[i] + 1);
    }
    notifier.fireScroll(idx + 1);
}


/**
 * The clipboard is replaced, not extended. It keeps clones in ascending row order, so a later
 * paste keeps the original order.
 */
public void cut(int[] selectedRows) {
    if (selectedRows.length == 0) return;	// nothing selected
    clipboard.clear();
    UtilArray.sort(selectedRows, 0);
    int idx;
    for (idx = 0; idx < selectedRows.length; idx++) {
	ACTdocument actDocument = 
	    (ACTdocument) documentList.at(selectedRows[idx]);
	clipboard.add(actDocument.clone());
    }
    // Removal runs from the highest row down, so each removal leaves the lower indices still to be
    // removed in place. Example: rows {1,3} remove 3, then 1.
    for (idx = selectedRows.length - 1; idx >= 0; idx--) {
	documentList.remove(selectedRows[idx]);
    }
    fireTableDataChanged();
    notifier.fireDeselect();
    // Scroll to the element immediately before the first row just cut out.
    int row = selectedRows[0] - 1;
    if (row > documentList.size() - 1) row = documentList.size() - 1;
    if (row < 0) row = 0;
    notifier.fireScroll(0);
    notifier.fireScroll(row);
}


/**
 * Clones are stored, so later edits to the rows do not change the clipboard.
 */
public void copy(int[] selectedRows) {
    if (selectedRows.length == 0) return;	// nothing selected
    clipboard.clear();
    UtilArray.sort(selectedRows, 0);
    for (int idx = 0; idx < selectedRows.length; idx++) {
	ACTdocument actDocument = 
	    (ACTdocument) documentList.at(selectedRows[idx]);
	clipboard.add(actDocument.clone());
    }
}


/**
 * Pastes the clipboard above the topmost selected row, keeping clipboard order. With no selection,
 * or with the blank row past the end selected, it appends.
 */
public void paste(int[] selectedRows) {

    boolean pasteAtEnd = false;
    DocumentDefaults documentDefaults = docsetData.getDocumentDefaults();

    if (clipboard.size() == 0) return;		// nothing in clipboard

    int idx;
    if (selectedRows.length == 0) {

	pasteAtEnd = true;
	idx = documentList.size();	// points actually beyond end

    } else {	// with any document selected

	idx = UtilArray.min(selectedRows);
	if (idx == documentList.size()) {	// an empty selected row 
	    pasteAtEnd = true;
	}
    }

    int row;
    for (row = 0; row < clipboard.size(); row++, idx++) {
	ACTdocument actDocument = (ACTdocument) clipboard.at(row);
	// Each paste takes fresh clones, so the same clipboard can be pasted repeatedly without rows
	// sharing objects.
	actDocument = (ACTdocument) actDocument.clone();
	// The default flag is recomputed against the current defaults, not carried over from where the
	// document was copied.
	if (documentDefaults.equals(actDocument)) {
	    // Sets to defaults, including those that relate to the state
	    // of this particular document.
	    actDocument.setPrintParameters(documentDefaults);
	    actDocument.setIsDefault(true);
	    if (pasteAtEnd) {
		documentList.add(actDocument);
	    } else {
		documentList.insert(idx, actDocument);
	    }
	} else {
	    actDocument.setIsDefault(false);
	    if (pasteAtEnd) {
		documentList.add(actDocument);
	    } else {
		documentList.insert(idx, actDocument);
	    }
	}
    }
    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    fireTableDataChanged();
    // First, this deselects the previously selected rows but notes that 
    // those very same rows will now have been shifted down.
    notifier.fireDeselect();
    // Re-highlight the rows that were originally selected, but shift 
    // down their displayed row by the amount just pasted-in.
    for (int i = 0; i < selectedRows.length; i++) {
	// Originally selected rows moved down by the number of pasted documents. Example: two pasted
	// documents turn selected row 3 into row 5.
	row = selectedRows[i] + clipboard.size();
	notifier.fireSelect(row);
    }
    // The loop has already moved idx past the pasted documents, onto the first shifted row.
    if (pasteAtEnd) notifier.fireScroll(documentList.size() - 1);
    else notifier.fireScroll(idx);
}


/**
 * Same removal order and scroll clamping as cut, but the clipboard is left untouched.
 */
public void delete(int[] selectedRows) {
    if (selectedRows.length == 0) return;	// nothing selected
    UtilArray.sort(selectedRows, 0);
    for (int idx = selectedRows.length - 1; idx >= 0; idx--) {
	documentList.remove(selectedRows[idx]);
    }
    fireTableDataChanged();
    notifier.fireDeselect();
    // Scroll to the element immediately before the first row just deleted.
    int row = selectedRows[0] - 1;
    if (row > documentList.size() - 1) row = documentList.size() - 1;
    if (row < 0) row = 0;
    notifier.fireScroll(0);
    notifier.fireScroll(row);
}


/**
 * A clone is stored, so later edits to the row do not change what pasteTicket applies.
 */
public void copyTicket(int idx) {
    ACTdocument actDocument = (ACTdocument) documentList.at(idx);
    ticketClipboard = (ACTdocument) actDocument.clone();
}


/**
 * The ticket clipboard must be filled first; check with isTicketClipboardEmpty(). The pasted rows
 * also receive the ticket's file name, directory and path, so they are marked ticket-open.
 */
public boolean pasteTicket(int[] selectedRows) {

    DocPrintTicket dpt = (DocPrintTicket) ticketClipboard.getDPT().clone();
    String fname = ticketClipboard.getDPTfileName();
    String dir = ticketClipboard.getDPTdirName();
    String fullPath = ticketClipboard.getDPTfullPath();
    PageCompData pageComp = (PageCompData) ticketClipboard.getPageComp().clone();

    // Modifies the selected rows with the new set of settings.
    boolean isChanged = modify(dpt, fname, dir, fullPath, pageComp, 
			       selectedRows);
    return isChanged;
}


/**
 * Applies clones of the default ticket and page composition. The file information is passed as
 * null, so every affected row is marked as having no ticket open.
 */
public boolean useDefault(int[] selectedRows) {

    DocumentDefaults documentDefaults = docsetData.getDocumentDefaults();
    DocPrintTicket dpt = (DocPrintTicket) documentDefaults.getDPT().clone();
    PageCompData pageComp = 
	(PageCompData) documentDefaults.getPageComp().clone();

    // Modifies the selected rows with the new set of settings.
    boolean isChanged = 
	modify(dpt, null /*fname*/, null /*dir*/, null /*fullPath*/, pageComp, 
	       selectedRows);
    return isChanged;
}


/**
 * Changes only the ticket file information of the selected rows. No table update event is fired
 * here.
 */
public void modify(String fname, String dir, String fullPath,
		   int[] selectedRows) {

    if (selectedRows.length == 0) return;	// nothing selected

    for (int idx = 0; idx < selectedRows.length; idx++) {

	ACTdocument actDocument = 
	    (ACTdocument) documentList.at(selectedRows[idx]);

	setTicketFileInfo(actDocument, fname, dir, fullPath);
    }
}


/**
 * Modifies the DPT for those rows selected in the table.
 * Returns false when no rows are selected, true otherwise.
 */
public boolean modify(DocPrintTicket dpt, String fname, String dir, 
		      String fullPath, PageCompData pageComp, int[] selectedRows) {
    ACTdocument actDocument;
    int idx;
    DocumentDefaults documentDefaults = docsetData.getDocumentDefaults();

    // Nothing is changed or fired when the selection is empty.
    if (selectedRows.length == 0) return false;	// nothing selected

    // Applies the new DPT settings to only those rows that are 
    // selected and whose dpt really changes.
    for (idx = 0; idx < selectedRows.length; idx++) {

	actDocument = (ACTdocument) documentList.at(selectedRows[idx]);
	
	// Set the DPT settings.
	DocPrintTicket selectedDPT = actDocument.getDPT();
	// A row is flagged modified only when its ticket or page composition really differs. Each row
	// gets its own clone, so rows never share a ticket.
	if (dpt.equals(selectedDPT) == false) {
	    actDocument.setIsModified(true);
	    actDocument.setDPT( (DocPrintTicket) (dpt.clone()));
	}

	// Set the Page Composition settings.
	if (pageComp != null) {
	    PageCompData selectedPageComp = actDocument.getPageComp();
	    if (pageComp.equals(selectedPageComp) == false) {
		actDocument.setIsModified(true);
		actDocument.setPageComp( (PageCompData) (pageComp.clone()));
	    }
	}


	// The default flag is recomputed after the change. A row edited back to the defaults becomes a
	// default row again.
	if (documentDefaults.equals(actDocument)) {
	    // Sets the flags/state of the modified row(s) to match defaults.
	    actDocument.setPrintParameters(documentDefaults);
	    actDocument.setIsDefault(true);
	} else {
	    actDocument.setIsDefault(false);
	}
	// Sets ticket information to match ticket info that was applied 
	// across the multiple selected rows.
	setTicketFileInfo(actDocument, fname, dir, fullPath);
	// Puts this modified actDocument into the list.
        documentList.put(selectedRows[idx], actDocument);
    }

    // Notifies all listeners that have registered interest for notifications
    // on the event model's <code>TableModel</code>.
    for (idx = 0; idx < selectedRows.length; idx++) {
	// One update event per selected row, since the selection need not be contiguous.
	fireTableRowsUpdated(selectedRows[idx], selectedRows[idx]);
    }
    return true;
}


private void setTicketFileInfo(ACTdocument actDocument, String fname, String dir, 
		       String fullPath) {
    // A ticket counts as open only when all three names are given. Otherwise only the flag is
    // cleared and the stored names are left as they are.
    if (fname != null && dir != null && fullPath != null) {
	actDocument.setDPTfileName(fname);
	actDocument.setDPTdirName(dir);
	actDocument.setDPTfullPath(fullPath);
	actDocument.setIsTicketOpen(true);

    } else {	// Sets open ticket flag to reflect that no file is attached.

	actDocument.setIsTicketOpen(false);
    }
}


/**
 * Returns a copy of this list whose documents and clipboard entries
 * are cloned.
 */
public Object clone() {
    DocumentList clone = new DocumentList();
    clone.documentList = new SList();
    clone.clipboard = new SList();
    copyTo(clone);
    return clone;
}


public void copyTo(DocumentList destination) {

    // Copying onto itself or onto null does nothing.
    if (this == destination || destination == null) return;

    // Data and notifier are shared with the copy, not cloned. Documents and clipboard entries are
    // cloned and appended to the destination's lists; the ticket clipboard is cloned too.
    destination.docsetData = docsetData;
    destination.notifier = notifier;
    
    int count = documentList.size();
    ACTdocument actDocument;
    int idx;
    for (idx = 0; idx < count; idx++) {
	actDocument = (ACTdocument) documentList.at(idx);
	destination.documentList.add(actDocument.clone());
    }
    count = clipboard.size();
    for (idx = 0; idx < count; idx++) {
	actDocument = (ACTdocument) clipboard.at(idx);
	destination.clipboard.add(actDocument.clone());
    }
    if (ticketClipboard != null) {
	destination.ticketClipboard = (ACTdocument) ticketClipboard.clone();
    } else {
	destination.ticketClipboard = null;
    }
}

}
