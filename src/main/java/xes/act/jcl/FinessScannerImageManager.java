package xes.act.jcl;

import java.io.File;

/**
 * Names the files that belong to the images retrieved from the scanner.
 */
public class FinessScannerImageManager {

    /**
     * Returns the file name of a retrieved image's preview: the image's path with the extension
     * of its file name (from the last '.' in the file name, if any) replaced by "_prv.jpg", so
     * /d/scan1.tif gives /d/scan1_prv.jpg and /d/scan1 gives /d/scan1_prv.jpg.
     */
    public static String buildRetrievedPreviewFN(String image) {
        int dot = image.lastIndexOf('.');
        if (dot <= image.lastIndexOf(File.separatorChar)) dot = image.length();
        return image.substring(0, dot) + "_prv.jpg";
    }
}
