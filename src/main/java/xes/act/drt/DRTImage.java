package xes.act.drt;

/**
 * A preview image to show in the PreviewDialog: the file that holds it, and whether the image
 * it previews has already been transferred from the scanner (a retrieved image) or is still on
 * the scanner.
 */
public class DRTImage {

    private final String fileName;
    private final boolean transferred;

    /**
     * @param fileName the path of the preview image file
     * @param transferred true for the preview of a retrieved image, false for a scanned one
     */
    public DRTImage(String fileName, boolean transferred) {
        this.fileName = fileName;
        this.transferred = transferred;
    }

    public String getFileName() {
        return fileName;
    }

    public boolean isTransferred() {
        return transferred;
    }
}
