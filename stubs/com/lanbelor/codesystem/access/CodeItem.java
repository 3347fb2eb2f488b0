/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * an element whose children can be looked up by key.
 */
package com.lanbelor.codesystem.access;

import com.lanbelor.codesystem.exception.CodeSystemException;

/** An element whose children are looked up by key. */
public interface CodeItem {

    /** The first child with the given key, or null. */
    CodeObject getCI(String code) throws CodeSystemException;
}
