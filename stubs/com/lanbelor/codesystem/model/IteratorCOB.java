/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * the iterator type over code-system elements.
 */
package com.lanbelor.codesystem.model;

import java.util.Iterator;

/** Iterator over code-system elements. */
public interface IteratorCOB<T> extends Iterator<T> {
}
