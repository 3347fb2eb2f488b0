package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.cfg.ProcessorCfg;
import com.lanbelor.translog.log.processor.STLMsgProcBase;
import com.lanbelor.translog.log.processor.STLProcObjBase;

import java.util.UUID;

/**
 * Base of the objects that hand themselves to the processors of a message.
 */
public abstract class STLObjectBase {

    /**
     * A new unique ID that carries the name of this host, e.g. "<uuid>@host".
     */
    public static STLID generateIDWithHost() {
        return new STLID(UUID.randomUUID() + "@" + STLInitHost.InitHost_local.getHostName());
    }

    /**
     * A copy of the object without its sensitive data. None is known here, so the result is null
     * and the message shows a placeholder instead.
     */
    public Object sensitiveData(STLObjectBase o) {
        return null;
    }

    /**
     * Hands this object to every processor of the message; the processor objects are paired with
     * the processors by index. Returns whether the caller should still write the object itself.
     */
    public abstract boolean process(STLProcObjBase[] objs, STLMsgProcBase<STLProcObjBase, ProcessorCfg>[] processors, STLLevel level);

}
