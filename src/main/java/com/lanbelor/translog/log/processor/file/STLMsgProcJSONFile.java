package com.lanbelor.translog.log.processor.file;

import com.lanbelor.translog.log.cfg.Log4JProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLMsgProcLines;
import com.lanbelor.translog.log.processor.STLProcObjLines;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

/**
 * Appends each message as one JSON record, one line, to the file the attribute file names
 * (default "stl.json").
 */
public class STLMsgProcJSONFile extends STLMsgProcLines<STLMsgProcJSONFile.ProcObj, Log4JProcessorCfg> {

    /**
     * Processors of several messages may write the same file.
     */
    private static final Object fileLock = new Object();

    public static class ProcObj extends STLProcObjLines {
        ProcObj(STL stl, STLMsgProcJSONFile processor) {
            super(stl, processor);
        }
    }

    @Override
    protected ProcObj procObj(STL l) {
        return new ProcObj(l, this);
    }

    @Override
    protected void writeOut(ProcObj po) throws Exception {
        String record = jsonRecord(po).toString() + "\n";
        synchronized (fileLock) {
            Files.write(Paths.get(cfg().getAttrVal("file", "stl.json")), record.getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
    }
}
