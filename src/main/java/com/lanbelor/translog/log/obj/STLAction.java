package com.lanbelor.translog.log.obj;

/**
 * The action a message is written for.
 */
public class STLAction extends STLValue<String> {

    public STLAction(String action) {
        super(STLTag.TAG_Action, action);
    }

}
