/*
 * Stand-in for the maker's general-purpose library (com.lanbelor.generalpurpose), written for STL from its callers:
 * small string helpers.
 */
package com.lanbelor.generalpurpose.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/** String helpers. */
public class SUtil {

    /** The stack trace as printed by printStackTrace. */
    public static String stacktraceToString(Throwable t) {
        StringWriter out = new StringWriter();
        t.printStackTrace(new PrintWriter(out, true));
        return out.toString();
    }

    public static String classNameFromClass(Class<?> c) {
        return classNameFromClass(c.getName());
    }

    /** The part after the last '.', or the name unchanged when it has none. */
    public static String classNameFromClass(String c) {
        if (c == null) {
            return null;
        }
        return c.substring(c.lastIndexOf('.') + 1);
    }
}
