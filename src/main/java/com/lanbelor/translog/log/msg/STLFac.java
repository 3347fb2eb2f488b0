/*
 * Factory for STL messages: binds the type parameter of STLFacBase to STL and hands the type, main
 * device, future main actor, actor instance, action and current-thread policy to the base
 * constructor unchanged.
 */
package com.lanbelor.translog.log.msg;

import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
import com.lanbelor.translog.log.obj.STLCurrentThreadPolicy;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLType;

public class STLFac extends STLFacBase<STL> {


    public STLFac(final STLType _stlType,
                  final STLDevice _mainDevice, final STLActor _futureMainActor, final STLActorInstance _futureMainActorInstanz, final STLAction _futureMainAction,
                  final STLCurrentThreadPolicy addToCurrentThreadPolicy) {
        super(_stlType, _mainDevice, _futureMainActor, _futureMainActorInstanz, _futureMainAction, addToCurrentThreadPolicy);
    }

}
