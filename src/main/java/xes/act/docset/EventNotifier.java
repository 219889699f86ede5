package xes.act.docset;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.event.EventListenerList;

import xes.act.system.SystemMenuBar;
import xes.javalib.error.AppException;

/**
 * Central dispatcher for document-set events. All listener types share one EventListenerList. Each
 * event type has one event object, built on first use and reused for every later fire.
 */
public class EventNotifier implements DocSetDefs, EventProducer {
    private static final String SOURCE_CODE_VERSION = "$Revision: 1.2 $";

    private EventListenerList listenerList;     // holds all listener types
    /**
     * Because events are reused, listeners must not keep an event after their call returns. The
     * next fire overwrites its data.
     */
    private ResetEvent resetEvent;              // reused on each fire
    private SelectEvent selectEvent;            // reused on each fire
    private DeselectEvent deselectEvent;        // reused on each fire
    private ScrollEvent scrollEvent;            // reused on each fire
    private ActionEvent actionEvent;            // reused on each fire
    private DefaultChangedEvent defaultChangedEvent;  // reused on each fire
    private LoadFileEvent loadFileEvent;        // reused on each fire
    private LoadVectorEvent loadVectorEvent;    // reused on each fire

    public EventNotifier() {
	listenerList = new EventListenerList();
	resetEvent = null;
	selectEvent = null;
	deselectEvent = null;
	scrollEvent = null;
	actionEvent = null;
	defaultChangedEvent = null;
	loadFileEvent = null;
	loadVectorEvent = null;
    }

    // LoadFileListener support
    //
    public synchronized void addLoadFileListener(LoadFileListener listener) {
	// Add and remove are synchronized on this object, the same lock the fire loops hold while
	// notifying.
	listenerList.add(LoadFileListener.class, listener);
    }

    public synchronized void removeLoadFileListener(LoadFileListener listener) {
	listenerList.remove(LoadFileListener.class, listener);
    }

    // WARNING: this event notification call will throw ANY listener
    //          exceptions back to its caller for handling...
    //
    public void fireLoadFile(String fname, String dir, String fullPath)
	throws AppException {
	// Guaranteed to return a non-null array
	Object[] listener = listenerList.getListenerList();
	// Reusable event object
	synchronized (this) {
	    // Process the listener last to first, notifying
	    for (int i = listener.length-2; i >= 0; i-=2) {
		if (listener[i]==LoadFileListener.class) {
		    // Lazy construction of event
		    if (loadFileEvent == null) {
			loadFileEvent = new LoadFileEvent(this);
		    }
		    loadFileEvent.setFname(fname);
		    loadFileEvent.setDir(dir);
		    loadFileEvent.setFullpath(fullPath);
		    ((LoadFileListener)listener[i+1]).loadFile(loadFileEvent);
		}
	    }
	}
    }
    

    // LoadVectorListener support
    //
    public synchronized void addLoadVectorListener(LoadVectorListener listener) {
	listenerList.add(LoadVectorListener.class, listener);
    }

    public synchronized void removeLoadVectorListener(LoadVectorListener listener) {
	listenerList.remove(LoadVectorListener.class, listener);
    }

    public void fireLoadVector(Vector documentVector) {
	// Guaranteed to return a non-null array
	Object[] listener = listenerList.getListenerList();
	// Reusable event object
	synchronized (this) {
	    // Process the listener last to first, notifying
	    for (int i = listener.length-2; i >= 0; i-=2) {
		if (listener[i]==LoadVectorListener.class) {
		    // Lazy construction of event
		    if (loadVectorEvent == null) {
			loadVectorEvent = new LoadVectorEvent(this);
		    }
		    loadVectorEvent.setDocumentVector(documentVector);
		    ((LoadVectorListener)listener[i+1]).loadVector(loadVectorEvent);
		}
	    }
	}
    }
    

    // ResetListener support
    //
    public synchronized void addResetListener(ResetListener listener) {
	listenerList.add(ResetListener.class, listener);
    }

    public synchronized void removeResetListener(ResetListener listener) {
	listenerList.remove(ResetListener.class, listener);
    }

    // WARNING: this event notification call will throw ANY listener
    //          exceptions back to its caller for handling...
    //
    public void fireReset() {
	// Guaranteed to return a non-null array
	Object[] listener = listenerList.getListenerList();
	// Reusable event object
	synchronized (this) {
	    // Process the listener last to first, notifying
	    for (int i = listener.length-2; i >= 0; i-=2) {
		// DocumentList reacts here by clearing its rows and refreshing the table.
		if (listener[i]==ResetListener.class) {
		    // Lazy construction of event
		    if (resetEvent == null) {
			resetEvent = new ResetEvent(this);
		    }
		    ((ResetListener)listener[i+1]).reset(resetEvent);
		}
	    }
	}
    }
    

    // SelectListener support (add/remove are not synchronized)

    public void addSelectListener(SelectListener listener) {
	listenerList.add(SelectListener.class, listener);
    }

    public void removeSelectListener(SelectListener listener) {
	listenerList.remove(SelectListener.class, listener);
    }

    /**
     * The shared event carries only the row index. Each listener sees the value set just before
     * its own call.
     */
    public void fireSelect(int idx) {
	// Guaranteed to return a non-null array
	Object[] listener = listenerList.getListenerList();
	// Reusable event object
	synchronized (this) {
	    // Process the listener last to first, notifying
	    for (int i = listener.length-2; i >= 0; i-=2) {
		if (listener[i]==SelectListener.class) {
		    // Lazy construction of event
		    if (selectEvent == null) {
			selectEvent = new SelectEvent(this);
		    }
		    selectEvent.setRow(idx);
		    ((SelectListener)listener[i+1]).select(selectEvent);
		}
	    }
	}
    }

    // DeselectListener support (add/remove are not synchronized)

    public void addDeselectListener(DeselectListener listener) {
	listenerList.add(DeselectListener.class, listener);
    }

    public void removeDeselectListener(DeselectListener listener) {
	listenerList.remove(DeselectListener.class, listener);
    }

    public void fireDeselect() {
	// Guaranteed to return a non-null array
	Object[] listener = listenerList.getListenerList();
	// Reusable event object
	synchronized (this) {
	    // Process the listener last to first, notifying
	    for (int i = listener.length-2; i >= 0; i-=2) {
		if (listener[i]==DeselectListener.class) {
		    // Lazy construction of event
		    if (deselectEvent == null) {
			deselectEvent = new DeselectEvent(this);
		    }
		    ((DeselectListener)listener[i+1]).deselect(deselectEvent);
		}
	    }
	}
    }

    // ScrollListener support (add/remove are not synchronized)

    public void addScrollListener(ScrollListener listener) {
	listenerList.add(ScrollListener.class, listener);
    }

    public void removeScrollListener(ScrollListener listener) {
	listenerList.remove(ScrollListener.class, listener);
    }

    public void fireScroll(int idx) {
	// Guaranteed to return a non-null array
	Object[] listener = listenerList.getListenerList();
	// Reusable event object
	synchronized (this) {
	    // Process the listener last to first, notifying
	    for (int i = listener.length-2; i >= 0; i-=2) {
		if (listener[i]==ScrollListener.class) {
		    // Lazy construction of event
		    if (scrollEvent == null) {
			scrollEvent = new ScrollEvent(this);
		    }
		    // DocumentList calls this after cut and delete with 0 first and then the target row,
		    // so the second event wins.
		    scrollEvent.setRow(idx);
		    ((ScrollListener)listener[i+1]).scroll(scrollEvent);
		}
	    }
	}
    }

    // ActionListener support
    //
    public void addActionListener(ActionListener listener) {
	listenerList.add(ActionListener.class, listener);
    }

    public void removeActionListener(ActionListener listener) {
	listenerList.remove(ActionListener.class, listener);
    }

    // WARNING: this event notification call will throw ANY listener
    //          exceptions back to its caller for handling...
    //
    public void fireDoubleClick(MouseEvent event) {
	// Guaranteed to return a non-null array
	Object[] listener = listenerList.getListenerList();
	// Reusable event object
	synchronized (this) {
	    // Process the listener last to first, notifying
	    for (int i = listener.length-2; i >= 0; i-=2) {
		if (listener[i]==ActionListener.class) {
		    // Lazy construction of event, built anew when the modifiers change
		    if (actionEvent == null
			    || actionEvent.getModifiers() != event.getModifiers()) {
			// An action event with the click's modifiers. The command is always the
			// document-edit command.
			actionEvent = new ActionEvent(this,
						      ActionEvent.ACTION_PERFORMED, 
						      SystemMenuBar.DO_DOC_EDIT, 
						      event.getModifiers());
		    }
		    ((ActionListener)listener[i+1]).actionPerformed(actionEvent);
		}
	    }
	}
    }
    

    // DefaultChangedListener support

    public synchronized void 
    addDefaultChangedListener(DefaultChangedListener listener) {
	listenerList.add(DefaultChangedListener.class, listener);
    }

    public synchronized void 
    removeDefaultChangedListener(DefaultChangedListener listener) {
	listenerList.remove(DefaultChangedListener.class, listener);
    }

    /**
     * The event carries the old defaults. Listeners read the new ones from their own data, as
     * DocumentList does.
     */
    public void fireDefaultChanged(DocumentDefaults oldDocumentDefaults) {
	// Guaranteed to return a non-null array
	Object[] listener = listenerList.getListenerList();
	// Reusable event object
	synchronized (this) {
	    // Process the listener last to first, notifying
	    for (int i = listener.length-2; i >= 0; i-=2) {
		if (listener[i]==DefaultChangedListener.class) {
		    // Lazy construction of event
		    if (defaultChangedEvent == null) {
			defaultChangedEvent = new DefaultChangedEvent(this);
		    }
		    defaultChangedEvent.setOldDocumentDefaults(oldDocumentDefaults);
		    ((DefaultChangedListener)listener[i+1]).
			defaultChanged(defaultChangedEvent);
		}
	    }
	}
    }
    
}
