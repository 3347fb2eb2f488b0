package com.lanbelor.translog.log.msg;

/**
 * Is told when a message is created and when it is committed (see STLMsgBase.setMonitor).
 */
public interface STLMonitor {

    public void created(STL l);

    public void committed(STL l);
}
