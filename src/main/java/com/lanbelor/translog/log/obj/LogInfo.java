/*
 * At info level, writes into a message through STL.info, or into a processor object through
 * infoBase of the processor that created it.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/* package */class LogInfo extends LogMyLevel {

    @Override
    void log(STL iDe, Object objectLog) {
        iDe.info(objectLog);
    }

    @Override
    void log(STLProcObjBase iDe, Object objectLog) {
        processor(iDe).infoBase(iDe, objectLog);
    }

}
