package com.lanbelor.translog.log.processor;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLLevel;

import java.util.ArrayList;
import java.util.List;

/**
 * Processor object that keeps the lines of a message until the message is written at commit.
 */
public abstract class STLProcObjLines extends STLProcObjBase {

    /**
     * One line; the level is null for lines written without one.
     */
    public static class Line {
        public final STLLevel level;
        public final String text;

        Line(STLLevel level, String text) {
            this.level = level;
            this.text = text;
        }
    }

    private final List<Line> lines = new ArrayList<Line>();
    private String timeLog = null;
    private boolean written = false;

    protected STLProcObjLines(STL stl, STLMsgProcBase<?, ?> msgProcessor) {
        super(stl, msgProcessor);
    }

    synchronized void add(STLLevel level, String text) {
        lines.add(new Line(level, text));
    }

    public synchronized List<Line> lines() {
        return new ArrayList<Line>(lines);
    }

    /**
     * The duration line, null when none was given.
     */
    public String timeLog() {
        return timeLog;
    }

    void timeLog(String timeLog) {
        this.timeLog = timeLog;
    }

    boolean isWritten() {
        return written;
    }

    void written() {
        this.written = true;
    }

    /**
     * Takes over the lines and logged levels of another processor object of the same message,
     * e.g. a thread log's.
     */
    synchronized void takeOver(STLProcObjLines other) {
        lines.addAll(other.lines());
        for (STLLevel level : other.getLevelsLogged()) {
            if (level != null)
                setLevelLogged(level);
        }
    }

    boolean nothingLogged() {
        for (STLLevel level : getLevelsLogged()) {
            if (level != null)
                return false;
        }
        return true;
    }
}
