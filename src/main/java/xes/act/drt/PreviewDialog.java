package xes.act.drt;

import java.awt.BorderLayout;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import xes.javalib.i18n.UtilI18N;

/**
 * A non-modal dialog that shows preview images. The names of its images are listed on the left;
 * the picked one is read from its file and shown on the right. Use it on the event dispatch
 * thread.
 */
public class PreviewDialog extends JDialog {

    private final Vector<DRTImage> images = new Vector<DRTImage>();
    private final DefaultListModel<String> names = new DefaultListModel<String>();
    private final JList<String> nameList = new JList<String>(names);
    private final JLabel imageLabel = new JLabel("", SwingConstants.CENTER);

    /**
     * Creates the dialog holding one image, and shows that image.
     */
    public PreviewDialog(DRTImage image) {
        super();
        setTitle(UtilI18N.getText("Preview"));
        nameList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        nameList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                int i = nameList.getSelectedIndex();
                if (i >= 0) load(images.elementAt(i));
            }
        });
        getContentPane().add(new JScrollPane(nameList), BorderLayout.WEST);
        getContentPane().add(new JScrollPane(imageLabel), BorderLayout.CENTER);
        addPreviewImage(image);
    }

    /**
     * Adds an image to the list and shows it.
     */
    public void addPreviewImage(DRTImage image) {
        images.addElement(image);
        names.addElement(new File(image.getFileName()).getName());
        nameList.setSelectedIndex(images.size() - 1);
    }

    /**
     * Places the dialog with its top left corner at (x, y), sizes it and shows it.
     */
    public void display(int x, int y) {
        setLocation(x, y);
        setSize(480, 360);
        setVisible(true);
    }

    /**
     * Selects and shows the image read from the named file, if the dialog holds it.
     */
    public void showImage(String fileName) {
        for (int i = 0; i < images.size(); i++) {
            if (images.elementAt(i).getFileName().equals(fileName)) {
                nameList.setSelectedIndex(i);
                nameList.ensureIndexIsVisible(i);
                return;
            }
        }
    }

    /** Shows the image's file, or its name alone when the file cannot be read as an image. */
    private void load(DRTImage image) {
        ImageIcon icon = null;
        try {
            BufferedImage read = ImageIO.read(new File(image.getFileName()));
            if (read != null) icon = new ImageIcon(read);
        } catch (IOException e) {
            // shown as a name without a picture below
        }
        imageLabel.setIcon(icon);
        imageLabel.setText(icon == null ? image.getFileName() : "");
    }
}
