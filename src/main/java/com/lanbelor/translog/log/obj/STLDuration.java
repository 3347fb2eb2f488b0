/*
 * A duration value, stored as a long millisecond count under TAG_Duration.
 */
package com.lanbelor.translog.log.obj;

/**
 * Duration in milliseconds.
 */
public class STLDuration extends STLValue<Long> {

    public STLDuration(long millis) {
        super(STLTag.TAG_Duration, millis);
    }

}
