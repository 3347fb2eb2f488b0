/*
 * Hands an ID and a name to STLIDNamePair under the tag TAG_User.
 */
package com.lanbelor.translog.log.obj;

public class STLUser extends STLIDNamePair {

    public STLUser(String id, String name) {
        super(STLTag.TAG_User, id, name);
    }

}
