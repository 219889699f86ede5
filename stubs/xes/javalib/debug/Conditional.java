/*
 * Stand-in for the maker's utility library (xes.javalib), which no package registry serves.
 */
package xes.javalib.debug;

import java.lang.reflect.Method;

import xes.javalib.error.UtilLog;

/**
 * Calls a method only where the target has it, so that code can use a method that some Java
 * versions lack.
 */
public class Conditional {

    /**
     * Calls the target's public method of that name with the arguments, and returns its result,
     * or null when the target has no such method.
     * @param types the parameter types, or null to take the first method of that name and
     *              number of parameters
     * @param logMissing whether a missing method is written to the log
     */
    public static Object run(Object target, Object[] args, String method, Class[] types,
                             boolean logMissing) {
        try {
            Method m = null;
            if (types != null) {
                m = target.getClass().getMethod(method, types);
            } else {
                for (Method candidate : target.getClass().getMethods()) {
                    if (candidate.getName().equals(method)
                            && candidate.getParameterCount() == args.length) {
                        m = candidate;
                        break;
                    }
                }
            }
            if (m != null) return m.invoke(target, args);
        } catch (ReflectiveOperationException e) {
            log(logMissing, method + ": " + e);
            return null;
        }
        log(logMissing, "No method " + method + " in " + target.getClass());
        return null;
    }

    private static void log(boolean logMissing, String line) {
        if (logMissing) UtilLog.log(line);
    }
}
