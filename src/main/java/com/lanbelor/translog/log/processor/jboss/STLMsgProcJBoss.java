package com.lanbelor.translog.log.processor.jboss;

import com.lanbelor.translog.log.cfg.JBossLogProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLMsgProcLines;
import com.lanbelor.translog.log.processor.STLProcObjLines;

import org.jboss.logging.Logger;
import org.jboss.logging.Logger.Level;

/**
 * Writes each message through the jboss-logging logger of its root part (STLPart.loggerJB, named
 * after the attribute logger, default "STL"); NOTICE
 * lines are written at INFO, CRITICAL and above at FATAL.
 */
public class STLMsgProcJBoss extends STLMsgProcLines<STLMsgProcJBoss.ProcObj, JBossLogProcessorCfg> {

    public static class ProcObj extends STLProcObjLines {
        ProcObj(STL stl, STLMsgProcJBoss processor) {
            super(stl, processor);
        }
    }

    @Override
    protected ProcObj procObj(STL l) {
        return new ProcObj(l, this);
    }

    @Override
    protected void writeOut(ProcObj po) {
        Logger logger = po.getStl().getActPart().loggerJB(cfg().getAttrVal("logger", "STL"));
        logger.info(metadata(po));
        for (STLProcObjLines.Line line : po.lines())
            logger.log(Level.valueOf(levelName(line.level)), line.text);
    }
}
