package com.lanbelor.translog.log.obj;

/**
 * Creation time in milliseconds since the epoch.
 */
public class CreaDate extends STLValue<Long> {

    public CreaDate() {
        this(System.currentTimeMillis());
    }

    public CreaDate(long millis) {
        super(STLTag.TAG_CreaDate, millis);
    }

}
