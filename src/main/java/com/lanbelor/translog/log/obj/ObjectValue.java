/*
 * String value holding an ID under a caller-chosen tag.
 */
package com.lanbelor.translog.log.obj;

public class ObjectValue extends STLValue<String> {

    public ObjectValue(STLTag<?> tag, String id) {
        super(tag, id);
    }
}
