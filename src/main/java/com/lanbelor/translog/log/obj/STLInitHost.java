package com.lanbelor.translog.log.obj;

/**
 * A host that initiated the transaction.
 */
public class STLInitHost extends STLHost {

    public static final STLInitHost InitHost_local = new STLInitHost(localHostName());

    public STLInitHost(String hostName) {
        super(STLTag.TAG_InitHost, hostName);
    }

}
