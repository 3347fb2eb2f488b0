/*
 * At alert level, writes into a message through STL.alert, or into a processor object through
 * alertBase of the processor that created it.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/* package */class LogAlert extends LogMyLevel {

    @Override
    void log(STL iDe, Object objectLog) {
        iDe.alert(objectLog);
    }

    @Override
    void log(STLProcObjBase iDe, Object objectLog) {
        processor(iDe).alertBase(iDe, objectLog);
    }

}
