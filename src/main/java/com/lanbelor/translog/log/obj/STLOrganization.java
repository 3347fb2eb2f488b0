/*
 * Hands an ID and a name to STLIDNamePair under the tag TAG_Organization.
 */
package com.lanbelor.translog.log.obj;

public class STLOrganization extends STLIDNamePair {

    public STLOrganization(String id, String name) {
        super(STLTag.TAG_Organization, id, name);
    }

}
