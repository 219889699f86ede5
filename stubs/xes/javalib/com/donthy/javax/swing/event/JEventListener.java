/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.com.donthy.javax.swing.event;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import xes.javalib.error.UtilLog;

/**
 * An ActionListener that hands each action event on to a public method of the target, named when
 * the listener is made, which takes the ActionEvent.
 */
public class JEventListener implements ActionListener {

    private final Object target;
    private final String method;

    /**
     * @param target the object whose method is called
     * @param method the name of that method
     * @param listenerMethod the listener method that forwards to it (actionPerformed)
     */
    public JEventListener(Object target, String method, String listenerMethod) {
        this.target = target;
        this.method = method;
    }

    public void actionPerformed(ActionEvent e) {
        try {
            Method m = target.getClass().getMethod(method, ActionEvent.class);
            m.invoke(target, e);
        } catch (InvocationTargetException ite) {
            throw new RuntimeException(ite.getCause());
        } catch (ReflectiveOperationException roe) {
            UtilLog.log("No public method " + method + "(ActionEvent) in " + target.getClass());
        }
    }
}
