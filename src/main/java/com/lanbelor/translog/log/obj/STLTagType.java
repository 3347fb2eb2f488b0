package com.lanbelor.translog.log.obj;

/**
 * Where a tag is used: for buffers, for the metadata of a message, or for both.
 */
public enum STLTagType {
    ALL,
    BUFFER,
    METADATA
}
