/*
 * At warn level, writes into a message through STL.warn, or into a processor object through
 * warnBase of the processor that created it.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/* package */class LogWarn extends LogMyLevel {

    @Override
    void log(STL iDe, Object objectLog) {
        iDe.warn(objectLog);
    }

    @Override
    void log(STLProcObjBase iDe, Object objectLog) {
        processor(iDe).warnBase(iDe, objectLog);
    }

}
