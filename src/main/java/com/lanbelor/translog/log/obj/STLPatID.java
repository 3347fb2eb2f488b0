/*
 * String value bound to the TAG_PatID tag, nothing more.
 */
package com.lanbelor.translog.log.obj;

public class STLPatID extends StringValue {

    public STLPatID(String patID) {
        super(STLTag.TAG_PatID, patID);
    }

}
