/*
 * Stand-in for the maker's general-purpose library (com.lanbelor.generalpurpose), written for STL from its callers:
 * a marker interface the STL message class implements.
 */
package com.lanbelor.generalpurpose.stl;

/** Marker interface. */
public interface STLGenUtils {
}
