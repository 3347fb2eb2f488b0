package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.cfg.ProcessorCfg;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.processor.STLMsgProcBase;
import com.lanbelor.translog.log.processor.STLProcObjBase;

/**
 * A content of a message, e.g. a request or a response. Its data is written once and kept; the
 * sensitive data handlers change the kept data.
 */
public abstract class STLContent<A> extends STLObjectBase {

    protected A content;
    /**
     * Processors that have not yet acknowledged the content.
     */
    protected int ackCntWait = 0;

    private final String description;
    private final STLID id = generateIDWithHost();
    private byte[] data = null;
    private boolean dataOwned = false;
    private STLLevel levelUsed = null;
    private boolean errorCallBackContent = false;

    public STLContent(A content, String description) {
        this.content = content;
        this.description = description;
    }

    /**
     * Called when the content is added to a message. Returns an action to reInit the message
     * with, or null; a plain content asks for none.
     */
    public String add(STL stl, STLLevel level) {
        return null;
    }

    public abstract byte[] write(STL stl);

    public abstract A read(byte[] data);

    public abstract String getType();

    @Override
    public boolean process(STLProcObjBase[] objs, STLMsgProcBase<STLProcObjBase, ProcessorCfg>[] processors, STLLevel level) {
        this.ackCntWait = processors.length;
        STLMsgProcBase.removeGlobalSensitiveData(objs[0].getStl(), this);

        for (int i = 0; i < processors.length; i++)
            processors[i].addContentBase(objs[i], level, this);

        return false;
    }

    public A getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public STLID getID() {
        return id;
    }

    /**
     * The written data, computed on the first call and kept.
     */
    public synchronized byte[] cachedData(STL stl) {
        if (data == null)
            data = write(stl);
        return data;
    }

    /**
     * Makes the kept data a copy of its own, so that a handler may overwrite it in place without
     * touching what write() returned, and returns it.
     */
    public synchronized byte[] copyDataIfReference(STL stl) throws Exception {
        byte[] d = cachedData(stl);
        if (!dataOwned) {
            data = d.clone();
            dataOwned = true;
        }
        return data;
    }

    /**
     * Replaces the kept data, e.g. with data a sensitive data handler has cut.
     */
    public synchronized void data(byte[] data) {
        this.data = data;
        this.dataOwned = true;
    }

    public STLLevel levelUsed() {
        return levelUsed;
    }

    public void levelUsed(STLLevel level) {
        this.levelUsed = level;
    }

    public boolean isErrorCallBackContent() {
        return errorCallBackContent;
    }

    public void setErrorCallBackContent(boolean b) {
        this.errorCallBackContent = b;
    }

    /**
     * A processor is done with the content.
     */
    public synchronized void ack() {
        ackCntWait--;
    }

}
