package com.lanbelor.translog.log.obj;

/**
 * Version of the release that wrote the message.
 */
public class STLVersionInfo extends StringValue {

    public STLVersionInfo(String info) {
        super(STLTag.TAG_VersionInfo, info);
    }

}
