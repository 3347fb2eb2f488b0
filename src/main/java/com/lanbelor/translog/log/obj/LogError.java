/*
 * At error level, writes into a message through STL.error, or into a processor object through
 * errorBase of the processor that created it.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/* package */class LogError extends LogMyLevel {

    @Override
    void log(STL iDe, Object objectLog) {
        iDe.error(objectLog);
    }

    @Override
    void log(STLProcObjBase iDe, Object objectLog) {
        processor(iDe).errorBase(iDe, objectLog);
    }

}
