package xes.act.drt;

import java.util.EventListener;

/**
 * Receives the events that enable or disable the retrieval tool's actions. Each implementer
 * (the toolbar, the popup menus) switches the control it holds for an action and ignores the
 * others.
 */
public interface DRTEnableListener extends EventListener {

    void enableKeepAll(DRTEnableEvent e);

    void enableKeepImage(DRTEnableEvent e);

    void enableRetrieveAll(DRTEnableEvent e);

    void enableRetrieveImage(DRTEnableEvent e);

    void enableList(DRTEnableEvent e);

    void enableRename(DRTEnableEvent e);

    void enableDelete(DRTEnableEvent e);

    void enableSelectAll(DRTEnableEvent e);

    void enableDeselectAll(DRTEnableEvent e);

    void enableRetrieveTicket(DRTEnableEvent e);

    void enableHelp(DRTEnableEvent e);

    void enableAbout(DRTEnableEvent e);

    void enableExit(DRTEnableEvent e);

    void enableRasterEditor(DRTEnableEvent e);

    void enablePreview(DRTEnableEvent e);

    void enableAutoPolling(DRTEnableEvent e);

    void enableStopAutoPolling(DRTEnableEvent e);

    void enableMergeAll(DRTEnableEvent e);

    void enableMerge(DRTEnableEvent e);

    void enableViewMenu(DRTEnableEvent e);
}
