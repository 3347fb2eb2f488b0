package com.lanbelor.translog.log.processor.sysout;

import com.lanbelor.translog.log.cfg.SysOutProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLMsgProcLines;
import com.lanbelor.translog.log.processor.STLProcObjLines;

/**
 * Writes each message to System.out, each line in the ANSI colour of its level.
 */
public class STLMsgProcSysOut extends STLMsgProcLines<STLMsgProcSysOut.ProcObj, SysOutProcessorCfg> {

    public static class ProcObj extends STLProcObjLines {
        ProcObj(STL stl, STLMsgProcSysOut processor) {
            super(stl, processor);
        }
    }

    @Override
    protected ProcObj procObj(STL l) {
        return new ProcObj(l, this);
    }

    @Override
    protected void writeOut(ProcObj po) {
        StringBuilder sb = new StringBuilder(metadata(po));
        for (STLProcObjLines.Line line : po.lines()) {
            sb.append('\n');
            if (line.level != null && ansiColorUsed())
                sb.append(ansiColor(line.level.name())).append(line.text).append(ANSI_RESET);
            else
                sb.append(line.text);
        }
        // one print, so that the lines of messages committed at once do not mix
        System.out.println(sb);
    }
}
