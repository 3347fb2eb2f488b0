/*
 * Checks how the configured processors route a message and which levels they let through. Each
 * test installs a configuration built with sysOut, sends messages made by msg, and asserts on the
 * text captured by stdout. Messages from the one-argument msg carry SGW, XdsRegistry and r1, as
 * the asserted prefixes show. The log helper writes one entry at each of three levels, so the
 * strings found in its output show which levels passed. The last test covers levels set per part
 * and parts still open at commit.
 */
package com.lanbelor.translog.log.processor;

import static com.lanbelor.translog.log.STLTestSupport.msg;
import static com.lanbelor.translog.log.STLTestSupport.stdout;
import static com.lanbelor.translog.log.STLTestSupport.sysOut;
import static com.lanbelor.translog.log.STLTestSupport.useConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.msg.STLPart;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLContentString;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLType;

import org.junit.jupiter.api.Test;

/**
 * Routing rules of the configuration and the levels inside parts.
 */
class RoutingTest {

    /**
     * Writes an INFO line, a DEBUG line and DEBUG content, then commits. The captured text
     * therefore shows which of the three the active levels allowed.
     */
    private static String log(STL stl) throws Exception {
        return stdout(() -> {
            stl.info("info line");
            stl.debug("debug line");
            stl.addContent(STLLevel.DEBUG, new STLContentString("debug content", "body"));
            stl.commit();
        });
    }

    @Test
    void filterMatchesAllFiveFields() throws Exception {
        // Type, device and action are matched as given, while actor and instance are patterns. A
        // message is routed only when all five match.
        useConfig(sysOut("", "<Filter type=\"Service\" device=\"SGW\" actor=\"Xds.*\" action=\"query\" instance=\"r[0-9]\"/>"));
        assertTrue(log(msg(STLType.Service, STLDevice.SGW, STLActor.XdsRegistry, "r1", "query")).contains("INFO [SGW.XdsRegistry.r1:query] info line"));
        // This and the next four calls each change one field of the matching message. Any output
        // would mean that field is not checked.
        assertEquals("", stdout(() -> msg(STLType.Client, STLDevice.SGW, STLActor.XdsRegistry, "r1", "query").commit()));
        assertEquals("", stdout(() -> msg(STLType.Service, STLDevice.ACS, STLActor.XdsRegistry, "r1", "query").commit()));
        assertEquals("", stdout(() -> msg(STLType.Service, STLDevice.SGW, STLActor.IDP, "r1", "query").commit()));
        assertEquals("", stdout(() -> msg(STLType.Service, STLDevice.SGW, STLActor.XdsRegistry, "r1", "other").commit()));
        // rx fails r[0-9], which needs a digit after the r.
        assertEquals("", stdout(() -> msg(STLType.Service, STLDevice.SGW, STLActor.XdsRegistry, "rx", "query").commit()));
    }

    @Test
    void filterBreakAndInactiveProcessorLeaveProcessorOut() throws Exception {
        // The first processor has a FilterBreak for action secret before a catch-all Filter. The
        // second processor would accept everything but is inactive.
        useConfig(sysOut("", "<FilterBreak action=\"secret\"/><Filter/>") + sysOut("active=\"false\"", "<Filter/>"));
        // The break keeps secret out even though the filter after it matches everything.
        assertEquals("", log(msg("secret")));
        String out = log(msg("open"));
        // Splitting with limit -1 keeps trailing empty pieces, so length minus one counts the
        // occurrences of info line. Exactly one shows the inactive processor adds no copy.
        assertEquals(1, out.split("info line", -1).length - 1, out);
    }

    @Test
    void firstMatchingFilterSetsLevelsBelowThreshold() throws Exception {
        // Filter a asks for TRACE and ALL, finer than the processor thresholds INFO and DEBUG. Any
        // other action falls to the WARN and INFO filter.
        useConfig(sysOut("threshold=\"INFO\" thresholdContent=\"DEBUG\"", "<Filter action=\"a\" level=\"TRACE\" levelContent=\"ALL\"/><Filter level=\"WARN\" levelContent=\"INFO\"/>"));
        String a = log(msg("a"));
        assertTrue(a.contains("info line") && !a.contains("debug line"), "TRACE is capped to INFO, ALL to DEBUG: " + a);
        assertTrue(a.contains("debug content"), a);
        String b = log(msg("b"));
        // Under WARN the info line is dropped, and content at DEBUG is below the INFO content
        // level.
        assertFalse(b.contains("info line") || b.contains("debug content"), b);
    }

    @Test
    void noMatchingProcessor() throws Exception {
        useConfig(sysOut("", "<Filter action=\"only\"/>"));
        STL stl = msg("none");
        assertFalse(stl.shouldLog().emergency(), "no processor: nothing passes");
        assertEquals("", log(stl));

        // With both levels OFF the filter matches but nothing is written.
        useConfig(sysOut("level=\"OFF\" levelContent=\"OFF\"", "<Filter/>"));
        assertEquals("", log(msg("off")));

        com.lanbelor.translog.log.STLTestSupport.useCodeSystems("STLConfig",
                "<STLConfig><LogProcessors errorIfNoProcessorFound=\"true\">" + sysOut("", "<Filter action=\"only\"/>") + "</LogProcessors></STLConfig>");
        // The error is thrown while the message is created, before anything is logged.
        RuntimeException e = assertThrows(RuntimeException.class, () -> msg("none"));
        assertTrue(e.getMessage().contains("No STL processor found for") && e.getMessage().contains("errorIfNoProcessorFound == true"), e.getMessage());
    }

    @Test
    void partsWriteStartStopAndPartFilterChangesLevel() throws Exception {
        // The processor runs at INFO. Outer parts log at DEBUG and pass it on. Quiet parts log at
        // ERROR, and passToNextPart false keeps their children from inheriting that level.
        useConfig(sysOut("level=\"INFO\"", "<Filter><FilterPart filter=\"Outer:.*\" level=\"DEBUG\"/><FilterPart filter=\"Quiet:.*\" level=\"ERROR\" passToNextPart=\"false\"/></Filter>"));
        String out = stdout(() -> {
            STL stl = msg("parts");
            stl.debug("root debug hidden");
            stl.startPart("Outer", "run");
            stl.debug("outer debug");
            STLPart inner = stl.startPart("Inner", "step");
            // Inner has no FilterPart of its own, so it logs at the DEBUG level passed on by
            // Outer.
            stl.debug("inner debug passed on");
            stl.stopPart(inner);
            stl.stopActPart();
            stl.startPart("Quiet", "run");
            stl.startPart("Child", "step");
            // Quiet does not pass ERROR down, so Child falls back to the processor level INFO.
            stl.info("child of quiet at processor level");
            stl.stopActPart();
            // Back in Quiet, WARN is below ERROR.
            stl.warn("quiet warn hidden");
            stl.stopActPart();
            stl.debug("root debug hidden again");
            stl.commit();
        });
        assertTrue(out.contains("[Outer:run] STLPart.START") && out.contains("[Outer:run] STLPart.STOP:doneIn :"), out);
        assertTrue(out.contains("DEBUG [Outer:run] outer debug") && out.contains("DEBUG [Inner:step] inner debug passed on"), out);
        assertTrue(out.contains("INFO [Child:step] child of quiet at processor level"), out);
        // Every line meant to be dropped contains the word hidden.
        assertFalse(out.contains("hidden"), out);

        String left = stdout(() -> {
            STL stl = msg("left");
            stl.startPart("Outer", "a");
            stl.startPart("Inner", "b");
            stl.commit();
        });
        // Commit stops the parts left open. It writes a notice and a STOP line for Inner, and a
        // STOP line for Outer.
        assertTrue(left.contains("Stopping 'STLPart [Inner:b]") && left.contains("[Inner:b] STLPart.STOP:doneIn :"), left);
        assertTrue(left.contains("[Outer:a] STLPart.STOP:doneIn :"), left);
        // The message itself ends with a STOP line under its own prefix. It must appear exactly
        // once, not once more for each part closed.
        assertEquals(1, left.split("\\[SGW.XdsRegistry.r1:left\\] STLPart.STOP:doneIn :", -1).length - 1, left);
    }
}
