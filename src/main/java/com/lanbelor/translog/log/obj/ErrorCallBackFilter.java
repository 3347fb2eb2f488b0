/*
 * Immutable holder of four criteria for choosing error callback contents: hash, content ID, type
 * and description.
 */
package com.lanbelor.translog.log.obj;

/**
 * Selects error callback contents. A hash of -1 and null fields match every content.
 */
public class ErrorCallBackFilter {

    private final int hash;
    private final STLID id;
    private final String type;
    private final String description;

    /**
     * The constructor does not check its arguments; -1 and null are kept as given and act as
     * wildcards.
     */
    public ErrorCallBackFilter(int hash, STLID id, String type, String description) {
        this.hash = hash;
        this.id = id;
        this.type = type;
        this.description = description;
    }

    public int getHash() {
        return hash;
    }

    public STLID getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getDescription() {
        return description;
    }

}
