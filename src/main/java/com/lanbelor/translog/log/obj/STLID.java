/*
 * String value under TAG_ID; both the constructor and setValue route through replace, which
 * returns its input unchanged.
 */
package com.lanbelor.translog.log.obj;

public class STLID extends StringValue {

    public STLID(String id) {
        super(STLTag.TAG_ID, replace(id));
    }

    @Override
    public void setValue(String s) {
        super.setValue(replace(s));
    }

    public static String replace(String v) {
        return v;
    }

    @Override
    public String toString() {
        return "ID:" + value();
    }

}
