package com.lanbelor.translog.log.obj;

/**
 * Size of the response in bytes.
 */
public class STLResponseSize extends STLValue<Long> {

    public STLResponseSize(long size) {
        super(STLTag.TAG_RSP_SIZE, size);
    }

}
