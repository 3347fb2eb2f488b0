/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * listener for code-system reloads (the method name spelling is the callers').
 */
package com.lanbelor.codesystem.access;

/** Notified around code-system reloads. */
public interface CSListener {

    void reloadStart(SpiritCodeSystem cs);

    void reloadFinihsed(SpiritCodeSystem cs);
}
