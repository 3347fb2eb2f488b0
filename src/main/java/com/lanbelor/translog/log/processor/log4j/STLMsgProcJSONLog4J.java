package com.lanbelor.translog.log.processor.log4j;

import com.lanbelor.translog.log.cfg.Log4JProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLMsgProcLines;
import com.lanbelor.translog.log.processor.STLProcObjLines;

/**
 * Writes each message as one JSON record at INFO through the log4j logger of its root part.
 */
public class STLMsgProcJSONLog4J extends STLMsgProcLines<STLMsgProcJSONLog4J.ProcObj, Log4JProcessorCfg> {

    public static class ProcObj extends STLProcObjLines {
        ProcObj(STL stl, STLMsgProcJSONLog4J processor) {
            super(stl, processor);
        }
    }

    @Override
    protected ProcObj procObj(STL l) {
        return new ProcObj(l, this);
    }

    @Override
    protected void writeOut(ProcObj po) throws Exception {
        po.getStl().getActPart().logger4J(cfg().getAttrVal("logger", "STL")).info(jsonRecord(po).toString());
    }
}
