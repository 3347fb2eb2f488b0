/*
 * At trace level, writes into a message through STL.trace, or into a processor object through
 * traceBase of the processor that created it.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/* package */class LogTrace extends LogMyLevel {

    @Override
    void log(STL iDe, Object objectLog) {
        iDe.trace(objectLog);
    }

    @Override
    void log(STLProcObjBase iDe, Object objectLog) {
        processor(iDe).traceBase(iDe, objectLog);
    }

}
