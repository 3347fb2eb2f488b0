/*
 * Level object that rejects every log call: both overloads throw IllegalArgumentException, so
 * nothing can be logged at level ALL.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/* package */class LogAll extends LogMyLevel {

    @Override
    void log(STL iDe, Object objectLog) {
        throw new IllegalArgumentException("unable to log @ level ALL");
    }

    @Override
    void log(STLProcObjBase iDe, Object objectLog) {
        throw new IllegalArgumentException("unable to log @ level ALL");
    }

}
