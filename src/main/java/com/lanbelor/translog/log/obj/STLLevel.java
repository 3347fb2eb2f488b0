package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;

/**
 * Log levels. The value orders them from OFF (0, nothing) to ALL (10, everything): an entry of a
 * level passes a threshold when its value is not above the threshold's value.
 */
public enum STLLevel {

    OFF(0, new LogOFF()),
    EMERGENCY(1, new LogEmergency()),
    ALERT(2, new LogAlert()),
    CRITICAL(3, new LogCritical()),
    ERROR(4, new LogError()),
    WARN(5, new LogWarn()),
    NOTICE(6, new LogNotice()),
    INFO(7, new LogInfo()),
    DEBUG(8, new LogDebug()),
    TRACE(9, new LogTrace()),
    ALL(10, new LogAll());

    private final int value;
    private final LogMyLevel logMyLevel;

    private STLLevel(int value, LogMyLevel logMyLevel) {
        this.value = value;
        this.logMyLevel = logMyLevel;
    }

    public int value() {
        return value;
    }

    /**
     * Logs the object into the message at this level.
     */
    public void log(STL stl, Object msg) {
        logMyLevel.log(stl, msg);
    }

}
