package com.lanbelor.translog.log.processor;

/**
 * Measures the time between the lines of a message; when used, each line starts with it.
 */
public class STLLineTimer {

    private boolean used = false;
    private long last = System.nanoTime();
    private long dif = 0;

    public void setUsed(boolean used) {
        this.used = used;
    }

    /**
     * A new line starts: takes the time since the previous one.
     */
    public void reset() {
        long now = System.nanoTime();
        dif = now - last;
        last = now;
    }

    /**
     * The time since the previous line as a prefix, e.g. "[+0.125ms] ", or "" when not used.
     */
    public String lastLineNanoDif() {
        if (!used)
            return "";
        return String.format("[+%.3fms] ", dif / 1000000f);
    }
}
