package com.lanbelor.translog.log.processor;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLContent;
import com.lanbelor.translog.log.obj.STLLevel;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * What one processor keeps of one message: the message, the processor, the levels it logged and
 * the error callback contents it already wrote. Each processor has its own subclass.
 */
public abstract class STLProcObjBase {

    public final STLMsgProcBase<?, ?> msgProcessor;
    private final STL stl;
    private final STLLevel[] levelsLogged = new STLLevel[STLLevel.values().length];
    private Set<STLContent<?>> errorContentsLogged = Collections.synchronizedSet(new HashSet<STLContent<?>>());

    protected STLProcObjBase(STL stl, STLMsgProcBase<?, ?> msgProcessor) {
        this.stl = stl;
        this.msgProcessor = msgProcessor;
    }

    public STL getStl() {
        return stl;
    }

    public void setLevelLogged(STLLevel level) {
        levelsLogged[level.value()] = level;
    }

    /**
     * Indexed by level value; null where the level was not logged.
     */
    public STLLevel[] getLevelsLogged() {
        return levelsLogged;
    }

    public void setErrorContentLogged(STLContent<?> content) {
        errorContentsLogged.add(content);
    }

    public boolean isErrorContentLogged(STLContent<?> content) {
        return errorContentsLogged.contains(content);
    }

    public Set<STLContent<?>> getErrorContentsLogged() {
        return errorContentsLogged;
    }

    public void setErrorContentsLogged(Set<STLContent<?>> logged) {
        this.errorContentsLogged = logged;
    }
}
