/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * a loaded code system (the root of its element tree).
 */
package com.lanbelor.codesystem.access;

import com.lanbelor.codesystem.exception.CodeSystemException;

/** A loaded code system. */
public interface SpiritCodeSystem {

    /** The first top-level element with the given key, or null. */
    CodeItem getCI(String name) throws CodeSystemException;

    /** Keeps a listener for reload events. */
    void addListener(CSListener listener);
}
