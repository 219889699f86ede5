/*
 * Holds the file named in a load request as three strings that are set after construction. Each
 * one stays null until its setter runs, and listeners read them back as they were set.
 */
package xes.act.docset;

import java.util.EventObject;

/**
 * Carries the file that EventNotifier.fireLoadFile names: its file name, folder and full path.
 */
public class LoadFileEvent extends EventObject {
    private String fname;
    private String dir;
    private String fullpath;

    /**
     * Only the source is fixed here; the sender fills in the name, folder and path afterwards.
     */
    public LoadFileEvent(Object source) {
        super(source);
    }

    public void setFname(String fname) {
        this.fname = fname;
    }

    public String getFname() {
        return fname;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getDir() {
        return dir;
    }

    public void setFullpath(String fullpath) {
        this.fullpath = fullpath;
    }

    public String getFullpath() {
        return fullpath;
    }
}
