/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.window;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Makes buttons from the images in the classpath folder images/.
 */
public class ImageFactory {

    /** Returns a button showing the named image. */
    public static JButton createImageButton(String name) {
        return new JButton(new ImageIcon(ImageFactory.class.getResource("/images/" + name)));
    }
}
