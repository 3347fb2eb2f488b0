/*
 * A text content that is kept as a String and turned into UTF-8 bytes and back.
 */
package com.lanbelor.translog.log.obj;

import com.lanbelor.translog.log.msg.STL;

import java.nio.charset.StandardCharsets;

/**
 * A plain text content.
 */
public class STLContentString extends STLContent<String> {

    public STLContentString(String content, String description) {
        super(content, description);
    }

    @Override
    public byte[] write(STL stl) {
        // STLContent.cachedData calls this once and keeps the bytes, so later writes are not seen
        // there.
        return content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String read(byte[] data) {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public String getType() {
        // Content filters compare this name with their contentType attribute.
        return "String";
    }

}
