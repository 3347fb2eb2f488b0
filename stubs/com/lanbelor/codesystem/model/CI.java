/*
 * Stand-in for the maker's code-system library (com.lanbelor.codesystem), written for STL from its callers:
 * one element of a code-system tree, with its attributes and children.
 */
package com.lanbelor.codesystem.model;

import com.lanbelor.codesystem.access.CodeItem;
import com.lanbelor.codesystem.access.CodeObject;
import com.lanbelor.codesystem.exception.CodeSystemException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** One element of a code-system tree. Subclasses are registered in COBClassModel. */
public class CI implements CodeItem, CodeObject, Serializable {

    private static final long serialVersionUID = 1L;

    private String elemName;
    private String key;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private final List<CI> childs = new ArrayList<>();

    public CI() {
    }

    @Override
    public String getAttrVal(String name) {
        return attributes.get(name);
    }

    public String getAttrVal(String name, String def) {
        String value = attributes.get(name);
        return value == null ? def : value;
    }

    public int getAttrValInt(String name, int def) {
        String value = attributes.get(name);
        return value == null ? def : Integer.parseInt(value.trim());
    }

    public boolean getAttrValBool(String name, boolean def) {
        String value = attributes.get(name);
        return value == null ? def : Boolean.parseBoolean(value);
    }

    /** The child elements in document order; empty when none. */
    public List<CI> getChilds() {
        return childs;
    }

    public String getKey() {
        return key;
    }

    public String getElemName() {
        return elemName;
    }

    /** Attribute "active", default true. */
    public boolean isActive() {
        return getAttrValBool("active", true);
    }

    /** Attribute "display". */
    @Override
    public String getDisplay() {
        return attributes.get("display");
    }

    public void setAttribute(String name, String value) {
        attributes.put(name, value);
    }

    /** Loader only: sets the XML element name. */
    public void setElemName(String elemName) {
        this.elemName = elemName;
    }

    /** Loader only: sets the key (the "key" attribute, else the element name). */
    public void setKey(String key) {
        this.key = key;
    }

    /** Loader only: appends a child element. */
    public void addChild(CI child) {
        childs.add(child);
    }

    /** The first child whose key equals the given key, or null. */
    @Override
    public CI getCI(String key) throws CodeSystemException {
        for (CI child : childs) {
            if (key != null && key.equals(child.getKey())) {
                return child;
            }
        }
        return null;
    }

    /** Like getCI, but throws when there is no such child. */
    public CI getCINotNull(String key) throws CodeSystemException {
        CI ci = getCI(key);
        if (ci == null) {
            throw new CodeSystemException("no element with key " + key + " in " + this);
        }
        return ci;
    }

    /**
     * Called by the loader once the whole tree is built, children before parents.
     * Empty in CI; subclasses override it to read their attributes and children.
     */
    public void afterInitCS() throws CodeSystemException {
    }

    @Override
    public String toString() {
        return elemName + "[key=" + key + "]";
    }
}
