package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLMsgProcBase;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/**
 * How one level writes an entry: into a message through the message's method of that level, or
 * into a processor object through its processor's ...Base method of that level.
 */
/* package */abstract class LogMyLevel {

    abstract void log(STL iDe, Object objectLog);

    abstract void log(STLProcObjBase iDe, Object objectLog);

    /**
     * The processor that created the processor object.
     */
    @SuppressWarnings("unchecked")
    static STLMsgProcBase<STLProcObjBase, ?> processor(STLProcObjBase iDe) {
        return (STLMsgProcBase<STLProcObjBase, ?>) iDe.msgProcessor;
    }

}
