/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.i18n;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Looks up the user interface texts in the message bundle (messages.properties on the
 * classpath).
 */
public class UtilI18N {

    private static final ResourceBundle bundle = ResourceBundle.getBundle("messages");

    /** Returns the text of key. */
    public static String getText(String key) {
        return bundle.getString(key);
    }

    /** Returns the text of key with {0}, {1} ... replaced by the arguments. */
    public static String getText(String key, Object[] args) {
        return MessageFormat.format(bundle.getString(key), args);
    }
}
