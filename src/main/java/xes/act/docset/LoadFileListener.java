package xes.act.docset;

import java.util.EventListener;

import xes.javalib.error.AppException;

/**
 * Told by EventNotifier.fireLoadFile that a file is to be loaded.
 */
public interface LoadFileListener extends EventListener {
    void loadFile(LoadFileEvent event) throws AppException;
}
