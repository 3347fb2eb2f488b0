/*
 * Stand-in for the maker's general-purpose library (com.lanbelor.generalpurpose), written for STL from its callers:
 * the base class the STL console logger extends.
 */
package com.lanbelor.generalpurpose.stl;

/** Empty base class for console output. */
public class STLGenUtilSysOut {

    public STLGenUtilSysOut() {
    }
}
