package com.lanbelor.translog.log.obj;

/**
 * An ID as value, with the name that belongs to it.
 */
public class STLIDNamePair extends STLValue<String> {

    private final String name;

    public STLIDNamePair(STLTag<?> tag, String id, String name) {
        super(tag, id);
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
