package com.lanbelor.translog.log.obj;

/**
 * Size of the request in bytes.
 */
public class STLRequestSize extends STLValue<Long> {

    public STLRequestSize(long size) {
        super(STLTag.TAG_RQ_SIZE, size);
    }

}
