package com.lanbelor.translog.log.obj;

/**
 * References of a message to stored buffers. Only the console logger names it, and keeps none.
 */
public class STLBufferReferences {
}
