/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * iterates the children of one class (or its subclasses).
 */
package com.lanbelor.codesystem.model;

import java.util.List;

/** Iterates the children that are instances of the given type. */
public class IteratorClassType<T> extends IteratorCOBFilter<T> {

    public IteratorClassType(Class<T> type, List<CI> childs) {
        super(new COBIteratorFilterClass(type), childs);
    }
}
