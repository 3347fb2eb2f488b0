/*
 * Extends STL with raw writing, processor count and resetting should-log state.
 */
package com.lanbelor.translog.log.msg;

public interface STLI extends STL {

    public void write (final Object msg);

    public int processorCount();

    public void resetShouldLog();
}
