package com.lanbelor.translog.log.processor;

import com.lanbelor.translog.log.cfg.FilterCfg;
import com.lanbelor.translog.log.cfg.ProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLContent;
import com.lanbelor.translog.log.obj.STLException;
import com.lanbelor.translog.log.obj.STLLevel;

/**
 * What a processor does with the entries of a message. STLMsgProcBase checks the levels and
 * filters and then calls these methods with the message's processor object A.
 */
public interface STLMsgProc<A extends STLProcObjBase, B extends ProcessorCfg> {

    public void initProcessor(STLLevel levelPart, STLLevel levelContent, B cfg, FilterCfg filter, int processorIndex) throws Exception;

    /**
     * The processor object for a new message; never null.
     */
    public A initLog(STL l) throws Exception;

    /**
     * The processor object for a message that is initialised again; old is this processor's
     * object of the message before, or null.
     */
    public A reInitLog(A old, STL l) throws Exception;

    /**
     * The duration line of the message.
     */
    public void timeLog(STLLevel level, A po, Object obj);

    /**
     * A line without a level, e.g. the start and stop of a part.
     */
    public void write(A po, Object obj);

    public void trace(A po, Object obj);

    public void debug(A po, Object obj);

    public void info(A po, Object obj);

    public void notice(A po, Object obj);

    public void warn(A po, Object obj);

    public void error(A po, Object obj);

    public void critical(A po, Object obj);

    public void alert(A po, Object obj);

    public void emergency(A po, Object obj);

    public void addContent(A po, STLLevel level, STLContent<?> content);

    public void addMultiPartContent(A po, STLLevel level, STLContent<?> content);

    public void addException(A po, STLLevel level, STLException<?> exception);

    /**
     * The message is complete: write it out.
     */
    public void commit(A po) throws Exception;

    /**
     * A thread log of the message is complete: hand it over to the message's processor object.
     */
    public void commitThreadLog(A mainLog, A threadLog) throws Exception;
}
