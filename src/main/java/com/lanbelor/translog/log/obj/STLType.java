package com.lanbelor.translog.log.obj;

/**
 * Types of messages; filters of the configuration match them by name.
 */
public enum STLType {
    Service,
    Client
}
