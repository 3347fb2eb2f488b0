package com.lanbelor.translog.log.processor.log4j;

import com.lanbelor.translog.log.cfg.Log4JProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLMsgProcLines;
import com.lanbelor.translog.log.processor.STLProcObjLines;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

/**
 * Writes each message through the log4j logger of its root part (STLPart.logger4J, named after
 * the attribute logger, default "STL"); NOTICE
 * lines are written at INFO, CRITICAL and above at FATAL.
 */
public class STLMsgProcLog4J extends STLMsgProcLines<STLMsgProcLog4J.ProcObj, Log4JProcessorCfg> {

    public static class ProcObj extends STLProcObjLines {
        ProcObj(STL stl, STLMsgProcLog4J processor) {
            super(stl, processor);
        }
    }

    @Override
    protected ProcObj procObj(STL l) {
        return new ProcObj(l, this);
    }

    @Override
    protected void writeOut(ProcObj po) {
        Logger logger = po.getStl().getActPart().logger4J(cfg().getAttrVal("logger", "STL"));
        logger.info(metadata(po));
        for (STLProcObjLines.Line line : po.lines())
            logger.log(Level.toLevel(levelName(line.level)), line.text);
    }
}
