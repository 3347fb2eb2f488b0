/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * the root element of a code system.
 */
package com.lanbelor.codesystem.model;

import com.lanbelor.codesystem.access.CSListener;
import com.lanbelor.codesystem.access.SpiritCodeSystem;

import java.util.ArrayList;
import java.util.List;

/** The root element of a code system; getCI is inherited from CI. */
public class CS extends CI implements SpiritCodeSystem {

    private static final long serialVersionUID = 1L;

    private transient List<CSListener> listeners;

    public CS() {
    }

    /** Keeps the listener; nothing reloads, so it is never called. */
    @Override
    public synchronized void addListener(CSListener listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }
}
