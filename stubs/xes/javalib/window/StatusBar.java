/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import xes.javalib.window.event.StatusBarEvent;
import xes.javalib.window.event.StatusBarListener;

/**
 * A one-line status bar that shows the last status reported to it.
 */
public class StatusBar extends JLabel implements StatusBarListener {

    public StatusBar() {
        super(" ");
    }

    /** Shows the event's message, on the event dispatch thread. */
    public void reportStatus(final StatusBarEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                setText(e.getMessage());
            }
        });
    }
}
