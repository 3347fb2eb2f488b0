/*
 * Creates trace-log messages whose main type is always STLMainType.STL, handing the device, actor,
 * actor instance, action and type to STLMsgBase; the shorter constructor sets the current-thread
 * policy to DoNotAddToCurrentThread.
 */
package com.lanbelor.translog.log.msg;

import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
import com.lanbelor.translog.log.obj.STLCurrentThreadPolicy;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLMainType;
import com.lanbelor.translog.log.obj.STLType;

/**
 * Message of main type {@link STLMainType#STL}
 */
public class SLog extends STLMsgBase {
	
	/**
	 * The type comes first here but is passed to the superclass after the action.
	 */
	public SLog(STLType _stlType, STLDevice _device, STLActor _actor,
			STLActorInstance _actorInstanz, STLAction _action) {
		super(STLMainType.STL, _device, _actor, _actorInstanz, _action, _stlType, STLCurrentThreadPolicy.DoNotAddToCurrentThread);
	}
	
	/**
	 * Same as above, but the caller chooses whether the message is bound to the current thread.
	 */
	public SLog(STLType _stlType, STLDevice _device, STLActor _actor,
                     STLActorInstance _actorInstanz, STLAction _action, STLCurrentThreadPolicy addToCurrentThreadPolicy) {
		super(STLMainType.STL, _device, _actor, _actorInstanz, _action, _stlType, addToCurrentThreadPolicy);
	}

}
