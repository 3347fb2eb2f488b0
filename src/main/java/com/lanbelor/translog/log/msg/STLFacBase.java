package com.lanbelor.translog.log.msg;

import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
import com.lanbelor.translog.log.obj.STLCurrentThreadPolicy;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLType;

/**
 * Keeps type, device, actor, instance, action and thread policy, and creates new messages with
 * them.
 */
public class STLFacBase<A extends STL> {

    private final STLType stlType;
    private final STLDevice device;
    private final STLActor actor;
    private final STLActorInstance actorInstance;
    private final STLAction action;
    private final STLCurrentThreadPolicy addToCurrentThreadPolicy;

    public STLFacBase(final STLType stlType, final STLDevice device, final STLActor actor, final STLActorInstance actorInstance, final STLAction action,
                      final STLCurrentThreadPolicy addToCurrentThreadPolicy) {
        this.stlType = stlType;
        this.device = device;
        this.actor = actor;
        this.actorInstance = actorInstance;
        this.action = action;
        this.addToCurrentThreadPolicy = addToCurrentThreadPolicy;
    }

    /**
     * A new message, with an ID of its own, for the values of this factory.
     */
    @SuppressWarnings("unchecked")
    public A newSTL() {
        return (A) new SLog(stlType, device, actor, actorInstance, action, addToCurrentThreadPolicy);
    }

}
