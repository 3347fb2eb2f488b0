/*
 * Stand-in for the maker's buffer library (com.lanbelor.sfsbuffer), written for STL from its callers:
 * pattern matching, indentation and class-name helpers.
 */
package com.lanbelor.sfsbuffer;

import com.lanbelor.generalpurpose.utils.SUtil;

/** Small helpers. */
public class SBaseUtil {

    /** True when the pattern is null, or the whole value matches the Java regex. */
    public static boolean matches(String value, String pattern) {
        return pattern == null || (value != null && value.matches(pattern));
    }

    /** Two spaces per level; "" for 0 or less. */
    public static String getLevelString(int level) {
        return level <= 0 ? "" : "  ".repeat(level);
    }

    public static String classNameFromClass(Class<?> c) {
        return SUtil.classNameFromClass(c);
    }

    public static String classNameFromClass(String c) {
        return SUtil.classNameFromClass(c);
    }
}
