/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * the names of the code systems STL uses.
 */
package com.lanbelor.codesystem.define;

/** Names of the code systems (file names without ".xml"). */
public class CodeSystemDef {

    public static final String ErrorCodes = "ErrorCodes";
    public static final String STLConfig = "STLConfig";
}
