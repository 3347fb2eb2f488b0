package com.lanbelor.translog.log.obj;

/**
 * The instance of the actor a message is written for.
 */
public class STLActorInstance extends STLValue<String> {

    public STLActorInstance(String instance) {
        super(STLTag.TAG_ActorInstance, instance);
    }

}
