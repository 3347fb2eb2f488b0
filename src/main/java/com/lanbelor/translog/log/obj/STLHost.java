package com.lanbelor.translog.log.obj;

import java.net.InetAddress;

/**
 * A host by its name. The name is kept as given; no address is looked up.
 */
public class STLHost extends STLValue<String> {

    public STLHost(STLTag<?> tag, String hostName) {
        super(tag, hostName);
    }

    public String getHostName() {
        return value();
    }

    /**
     * The name of this machine, "localhost" when it has none.
     */
    static String localHostName() {
        try {
            return InetAddress.getLocalHost().getHostName();
        } catch (Exception e) {
            return "localhost";
        }
    }

}
