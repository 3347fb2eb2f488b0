/*
 * Holds a thread ID string as a message value under TAG_ThreadID.
 */
package com.lanbelor.translog.log.obj;

public class STLThreadID extends STLValue<String> {

    public STLThreadID(String id) {
        super(STLTag.TAG_ThreadID, id);
    }

}
