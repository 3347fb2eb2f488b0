package com.lanbelor.translog.log.obj;

/**
 * Main types of messages.
 */
public enum STLMainType {
    STL
}
