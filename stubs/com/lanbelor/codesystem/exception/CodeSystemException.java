/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * the checked exception thrown by code-system access and loading.
 */
package com.lanbelor.codesystem.exception;

/** Checked exception for all code-system failures. */
public class CodeSystemException extends Exception {

    private static final long serialVersionUID = 1L;

    public CodeSystemException(String message) {
        super(message);
    }

    public CodeSystemException(String message, Throwable cause) {
        super(message, cause);
    }
}
