/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * the registry mapping XML element names to the classes built for them.
 */
package com.lanbelor.codesystem.define;

import com.lanbelor.codesystem.exception.CodeSystemException;

import java.util.HashMap;
import java.util.Map;

/** Maps element names to element classes; a later registration replaces an earlier one. */
public class COBClassModel {

    private static final COBClassModel INSTANCE = new COBClassModel();

    /** Values are either a Class or a class name still to be loaded. */
    private final Map<String, Object> defs = new HashMap<>();

    public static COBClassModel instance() {
        return INSTANCE;
    }

    public synchronized void addClassDef(String elemName, Class<?> clazz) {
        defs.put(elemName, clazz);
    }

    /** Registers by name; the class is loaded only when such an element appears. */
    public synchronized void addClassDef(String elemName, String className) {
        defs.put(elemName, className);
    }

    /** The class for the element name, or null when none is registered. */
    public synchronized Class<?> classFor(String elemName) throws CodeSystemException {
        Object def = defs.get(elemName);
        if (def == null || def instanceof Class) {
            return (Class<?>) def;
        }
        try {
            Class<?> clazz = Class.forName((String) def);
            defs.put(elemName, clazz);
            return clazz;
        } catch (ClassNotFoundException | LinkageError e) {
            throw new CodeSystemException("cannot load class " + def + " for element " + elemName, e);
        }
    }
}
