/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * an element that carries attributes and a display text.
 */
package com.lanbelor.codesystem.access;

/** An element with attributes and a display text. */
public interface CodeObject {

    /** The value of the attribute, or null when absent. */
    String getAttrVal(String name);

    /** The display text of the element. */
    String getDisplay();
}
