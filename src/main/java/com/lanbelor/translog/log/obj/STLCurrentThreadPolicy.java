package com.lanbelor.translog.log.obj;

/**
 * Whether a message is registered for the thread that creates it, so that code further down the
 * same thread finds it with STLMsgBase.instanceFromCurrentThread(id).
 */
public enum STLCurrentThreadPolicy {

    /**
     * Registers nothing: the ID is null.
     */
    DoNotAddToCurrentThread("none", null),

    /**
     * Registers the message under the current thread and its device, actor and action.
     */
    AddToCurrentThread("thread", "device.actor.action");

    private final String key;
    private final String type;

    private STLCurrentThreadPolicy(String key, String type) {
        this.key = key;
        this.type = type;
    }

    public String key() {
        return key;
    }

    /**
     * What the ID is made of besides the thread, null when no ID is given.
     */
    public String type() {
        return type;
    }

    /**
     * The ID a message of this device, actor and action is registered under for the current
     * thread, e.g. "thread:1:SGW.XdsRegistry.query"; null when nothing is registered.
     */
    public String getCurrentThreadPolicyID(STLDevice device, STLActor actor, STLAction action) {
        if (type == null)
            return null;
        return key + ":" + Thread.currentThread().getId() + ":" + device + "." + actor + "." + (action != null ? action.value() : null);
    }

}
