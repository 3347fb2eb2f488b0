/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * a filter accepting elements of a class (or its subclasses).
 */
package com.lanbelor.codesystem.model;

/** Accepts the elements that are instances of a class. */
public class COBIteratorFilterClass {

    private final Class<?> clazz;

    public COBIteratorFilterClass(Class<?> clazz) {
        this.clazz = clazz;
    }

    public boolean accept(CI ci) {
        return clazz.isInstance(ci);
    }
}
