package com.lanbelor.translog.log.processor;

import com.lanbelor.translog.log.cfg.ProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLContent;
import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Base of the processors that keep a message's lines ("LEVEL [class:method] text") in its
 * processor object and write the message, a metadata line and the lines, at commit.
 */
public abstract class STLMsgProcLines<A extends STLProcObjLines, B extends ProcessorCfg> extends STLMsgProcBase<A, B> {

    /**
     * A new processor object of this processor for the message.
     */
    protected abstract A procObj(STL l);

    /**
     * Writes the message out.
     */
    protected abstract void writeOut(A po) throws Exception;

    @Override
    public A initLog(STL l) throws Exception {
        return procObj(l);
    }

    /**
     * The lines logged before the message was initialised again are kept.
     */
    @Override
    public A reInitLog(A old, STL l) throws Exception {
        A po = procObj(l);
        if (old != null)
            po.takeOver(old);
        return po;
    }

    @Override
    public void timeLog(STLLevel level, A po, Object obj) {
        po.timeLog(level.name() + " " + obj);
    }

    @Override
    public void write(A po, Object obj) {
        po.add(null, obj + "");
    }

    @Override
    public void trace(A po, Object obj) {
        line(po, STLLevel.TRACE, obj);
    }

    @Override
    public void debug(A po, Object obj) {
        line(po, STLLevel.DEBUG, obj);
    }

    @Override
    public void info(A po, Object obj) {
        line(po, STLLevel.INFO, obj);
    }

    @Override
    public void notice(A po, Object obj) {
        line(po, STLLevel.NOTICE, obj);
    }

    @Override
    public void warn(A po, Object obj) {
        line(po, STLLevel.WARN, obj);
    }

    @Override
    public void error(A po, Object obj) {
        line(po, STLLevel.ERROR, obj);
    }

    @Override
    public void critical(A po, Object obj) {
        line(po, STLLevel.CRITICAL, obj);
    }

    @Override
    public void alert(A po, Object obj) {
        line(po, STLLevel.ALERT, obj);
    }

    @Override
    public void emergency(A po, Object obj) {
        line(po, STLLevel.EMERGENCY, obj);
    }

    @Override
    public void addContent(A po, STLLevel level, STLContent<?> content) {
        line(po, level, "STLContent:" + content.getType() + "-" + content.getDescription() + "\n" + new String(content.cachedData(po.getStl())));
    }

    @Override
    public void addMultiPartContent(A po, STLLevel level, STLContent<?> content) {
        addContent(po, level, content);
    }

    @Override
    public void addException(A po, STLLevel level, STLException<?> exception) {
        addContent(po, level, exception);
    }

    private void line(A po, STLLevel level, Object obj) {
        po.add(level, level.name() + " [" + po.getStl().getActIdent() + "] " + obj);
    }

    /**
     * Writes the message unless it is written already, or nothing was logged and the filter
     * discards such messages.
     */
    @Override
    public void commit(A po) throws Exception {
        if (po.isWritten() || (isDiscardMetadataIfNothingLogged() && po.nothingLogged()))
            return;
        writeOut(po);
        po.written();
    }

    /**
     * Writes the message even when nothing was logged.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void forceWrite(STLProcObjBase po) throws Exception {
        if (!((A) po).isWritten()) {
            writeOut((A) po);
            ((A) po).written();
        }
    }

    @Override
    public void commitThreadLog(A mainLog, A threadLog) throws Exception {
        mainLog.takeOver(threadLog);
    }

    /**
     * "STL [ID] device/actor/instance/action type, duration, levels :[...]".
     */
    protected String metadata(A po) {
        STL stl = po.getStl();
        return "STL [" + stl.getID().value() + "] " + stl.getDevice() + "/" + stl.getActor() + "/" + stl.getActorInstance().value() + "/" + stl.getAction().value()
                + " " + stl.getType() + ", " + (po.timeLog() != null ? po.timeLog() : "Duration :" + (stl.getDuration() != null ? stl.getDuration().value() + ".ms" : "-"))
                + ", levels :" + levelNames(po);
    }

    /**
     * The name of the level that logging libraries know (TRACE, DEBUG, INFO, WARN, ERROR, FATAL);
     * INFO for a line without a level.
     */
    protected static String levelName(STLLevel level) {
        if (level == null)
            return "INFO";
        switch (level) {
        case TRACE:
        case DEBUG:
        case INFO:
        case WARN:
        case ERROR:
            return level.name();
        case NOTICE:
            return "INFO";
        default:
            return "FATAL";
        }
    }

    private static List<String> levelNames(STLProcObjLines po) {
        List<String> names = new ArrayList<String>();
        for (STLLevel level : po.getLevelsLogged()) {
            if (level != null)
                names.add(level.name());
        }
        return names;
    }

    /**
     * The message as one JSON record: its metadata (with the parts that took at least the
     * processor's partTimeLimit ms), ID, duration line and lines.
     */
    protected JSONObject jsonRecord(A po) throws Exception {
        JSONObject json = po.getStl().toJsonMetadata(false, null, true, cfg().getAttrValInt("partTimeLimit", 0), true);
        json.put(STLTag.TAG_ID.display(), po.getStl().getID().value());
        if (po.timeLog() != null)
            json.put("TimeLog", po.timeLog());
        List<String> lines = new ArrayList<String>();
        for (STLProcObjLines.Line line : po.lines())
            lines.add(line.text);
        json.put("Lines", lines);
        return json;
    }
}
