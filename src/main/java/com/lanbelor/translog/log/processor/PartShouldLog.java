package com.lanbelor.translog.log.processor;

import com.lanbelor.translog.log.obj.STLShouldLog;

/**
 * The levels a processor uses inside a part, and whether the child parts use them too.
 */
public class PartShouldLog {

    private final STLShouldLog shouldLog;
    private final boolean passToNextPart;

    /**
     * The second argument is not used; the callers pass null.
     */
    public PartShouldLog(STLShouldLog shouldLog, Object unused, boolean passToNextPart) {
        this.shouldLog = shouldLog;
        this.passToNextPart = passToNextPart;
    }

    public STLShouldLog shouldLog() {
        return shouldLog;
    }

    public boolean passToNextPart() {
        return passToNextPart;
    }
}
