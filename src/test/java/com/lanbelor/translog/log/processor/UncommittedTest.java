/*
 * Checks that a background monitor, enabled by checkUncommittedSec, warns about messages never
 * committed and then commits them itself. Three messages cover the cases: one left open, one
 * marked with IgnoreUncommittedSTL and one committed normally. The sleep keeps the capture open
 * until the monitor has run.
 */
package com.lanbelor.translog.log.processor;

import static com.lanbelor.translog.log.STLTestSupport.msg;
import static com.lanbelor.translog.log.STLTestSupport.stdout;
import static com.lanbelor.translog.log.STLTestSupport.sysOut;
import static com.lanbelor.translog.log.STLTestSupport.useCodeSystems;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbelor.translog.log.cfg.STLConfig;
import com.lanbelor.translog.log.msg.STL;

import org.junit.jupiter.api.Test;

/**
 * The monitor of checkUncommittedSec commits messages that were left uncommitted.
 */
class UncommittedTest {

    @Test
    void leftMessagesAreAutoCommitted() throws Exception {
        // The full STLConfig is given here because the monitor settings are attributes of the root
        // element.
        useCodeSystems("STLConfig", "<STLConfig useLineTimer=\"false\" checkUncommittedSec=\"0\"><LogProcessors>" + sysOut("", "<Filter/>")
                + "</LogProcessors></STLConfig>");
        String out = stdout(() -> {
            msg("forgotten").info("never committed");
            msg("ignored").addProp(STLConfig.IgnoreUncommittedSTL, "true");
            msg("committed").commit();
            // the monitor checks 10 s after it starts
            Thread.sleep(11500);
        });
        assertTrue(out.contains("WARN [SGW.XdsRegistry.r1:forgotten] This STL is uncommitted since :"), out);
        assertTrue(out.contains("WARN [SGW.XdsRegistry.r1:forgotten] auto committing this STL"), out);
        // The committed message's output appears once, so the monitor does not commit it again.
        assertEquals(1, out.split("SGW/XdsRegistry/r1/committed", -1).length - 1, out);
        // The marked message is never written, not even by the monitor.
        assertTrue(!out.contains("SGW/XdsRegistry/r1/ignored"), out);
    }
}
