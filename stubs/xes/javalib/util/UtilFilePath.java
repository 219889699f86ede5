/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.util;

import java.io.File;

/**
 * Splits file paths into their folder and file name, and joins them back.
 */
public class UtilFilePath {

    /**
     * Returns the folder ("" when the path has none) and the file name of path, or null when the
     * path names no file (null, empty, or ending in a separator).
     */
    public static String[] splitPath(String path) {
        if (path == null || path.length() == 0 || path.endsWith(File.separator)) return null;
        File file = new File(path);
        String dir = file.getParent();
        return new String[] { dir == null ? "" : dir, file.getName() };
    }

    /** Joins the folder and file name that splitPath returned into one path. */
    public static String getFullPath(String[] components) {
        if (components[0].length() == 0) return components[1];
        return new File(components[0], components[1]).getPath();
    }
}
