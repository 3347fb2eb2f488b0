package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/**
 * The switch off logging. No logs are written anymore.
 *
 */
/* package */class LogOFF extends LogMyLevel {

    /**
     * OFF only switches logging off. Writing an entry at this level is always rejected with an
     * exception.
     */
    @Override
    void log(STL iDe, Object objectLog) {
        throw new IllegalArgumentException("unable to log @ level OFF");
    }

    @Override
    void log(STLProcObjBase iDe, Object objectLog) {
        throw new IllegalArgumentException("unable to log @ level OFF");
    }

}
