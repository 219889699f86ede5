/*
 * Stand-in for the scanner device (xes.act.device.Scanner), which the retrieval tool talks to
 * and no package registry serves. A folder stands for the scanner's store: it holds one preview
 * image file per scanned image, named as the image.
 */
package xes.act.device;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Vector;

import xes.javalib.error.AppException;
import xes.javalib.window.StatusBar;

/**
 * The scanner, seen through the folder that stands for its store.
 */
public class Scanner {

    private final File store;

    /**
     * @param storeFolder the folder that stands for the scanner's store
     */
    public Scanner(String storeFolder) {
        this.store = new File(storeFolder);
    }

    /**
     * Copies the previews of the named images out of the store into a new temporary local
     * folder, and returns their local paths in the order of the names.
     * @param statusbar where a real scanner reports its progress (unused here)
     * @throws AppException when the store holds no image of a name, or a copy fails
     */
    public Vector previewTransfer(String[] names, StatusBar statusbar) throws AppException {
        Vector<String> paths = new Vector<String>();
        try {
            Path local = Files.createTempDirectory("preview");
            for (String name : names) {
                File preview = new File(store, name);
                if (!preview.isFile()) {
                    throw new AppException("The scanner holds no image " + name);
                }
                Path copy = local.resolve(name);
                Files.copy(preview.toPath(), copy);
                paths.addElement(copy.toString());
            }
        } catch (IOException e) {
            throw new AppException("Preview transfer failed: " + e.getMessage());
        }
        return paths;
    }
}
