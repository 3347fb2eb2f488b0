/*
 * Checks the console logger that works without a configuration: each call prints one line of
 * level, [ident] tag and text straight away.
 */
package com.lanbelor.translog.log.msg;

import static com.lanbelor.translog.log.STLTestSupport.stdout;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.lanbelor.translog.log.obj.STLContentString;
import com.lanbelor.translog.log.obj.STLIdent;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLShouldLog;

import org.junit.jupiter.api.Test;

/**
 * The console logger that needs no configuration.
 */
class STLSysOutTest {

    @Test
    void printsLevelIdentAndText() throws Exception {
        String out = stdout(() -> {
            STLSysOut stl = new STLSysOut();
            // startPart sets the tag; with a class, its simple name becomes the first field.
            stl.startPart(new STLIdent("Service", "handle"));
            stl.info("hello");
            stl.addContent(STLLevel.DEBUG, new STLContentString("body", "request"));
            stl.startPart(getClass(), "check");
            stl.warn("careful");
            // Mixed arguments are joined into one line: "t1 joined " + 42 + " parts".
            stl.info("t1 joined ", 42, " parts");
        });
        assertEquals("INFO [Service:handle] hello\nDEBUG [Service:handle] body\nWARN [STLSysOutTest:check] careful\nINFO [STLSysOutTest:check] t1 joined 42 parts\n", out);
    }

    @Test
    void levelsOfShouldLog() throws Exception {
        String out = stdout(() -> {
            // The first level gates lines and the second gates contents: info is below WARN and
            // content is OFF. With no part started, the tag is [STLSysOut:].
            STLSysOut stl = new STLSysOut(new STLShouldLog(STLLevel.WARN, STLLevel.OFF));
            stl.info("hidden");
            stl.addContent(STLLevel.ERROR, new STLContentString("hidden content", "request"));
            stl.log(STLLevel.ERROR, "shown");
        });
        assertEquals("ERROR [STLSysOut:] shown\n", out);
    }
}
