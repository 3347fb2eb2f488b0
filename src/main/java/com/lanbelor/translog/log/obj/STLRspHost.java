package com.lanbelor.translog.log.obj;

/**
 * The host that responds to the transaction.
 */
public class STLRspHost extends STLValue<STLHost> {

    public static final STLRspHost RspHost_local = new STLRspHost(STLInitHost.InitHost_local.getHostName());

    public STLRspHost(String hostName) {
        super(STLTag.TAG_RspHost, new STLHost(STLTag.TAG_RspHost, hostName));
    }

}
