/*
 * Checks each destination that a configuration chooses by element name, and the duration alerts
 * raised at commit. logOne writes one INFO and one CRITICAL line and commits. The SysOut output is
 * captured from System.out, while the log4j-based destinations are captured by a temporary root
 * appender and narrowed by logger-name prefix through messages. durationLines keeps a message open
 * for 20 ms and then prints the codes of the STLErrorMsg values found after commit, so the
 * thresholds in the Filter can be read back from the console text.
 */
package com.lanbelor.translog.log.processor;

import static com.lanbelor.translog.log.STLTestSupport.log4j;
import static com.lanbelor.translog.log.STLTestSupport.msg;
import static com.lanbelor.translog.log.STLTestSupport.stdout;
import static com.lanbelor.translog.log.STLTestSupport.sysOut;
import static com.lanbelor.translog.log.STLTestSupport.useConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbelor.exception.info.SExceptionInfo;
import com.lanbelor.translog.log.cfg.STLConfig;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLErrorMsg;
import com.lanbelor.translog.log.obj.STLValue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.log4j.Level;
import org.apache.log4j.spi.LoggingEvent;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * The destinations, chosen in the configuration by element name, and the duration alerts at
 * commit.
 */
class ProcessorsTest {

    /**
     * One line below and one above most thresholds lets tests check level mapping and the order of
     * lines.
     */
    private static void logOne(String action) throws Exception {
        STL stl = msg(action);
        stl.info("hello");
        stl.critical("broken");
        stl.commit();
    }

    /**
     * Each event becomes "level message"; the prefix ends with a dot because the loggers are
     * children of the configured logger name.
     */
    private static List<String> messages(List<LoggingEvent> events, String loggerPrefix) {
        return events.stream().filter(e -> e.getLoggerName().startsWith(loggerPrefix)).map(e -> e.getLevel() + " " + e.getMessage())
                .collect(Collectors.toList());
    }

    @Test
    void sysOutWritesLinesInColourOfLevel() throws Exception {
        // Without useAnsiColor="false", lines are wrapped in an ANSI colour prefix for their level
        // and end with ANSI_RESET.
        useConfig("<SysOutProcessor><Filter/></SysOutProcessor>");
        String out = stdout(() -> logOne("colours"));
        assertTrue(out.contains("STL [") && out.contains("SGW/XdsRegistry/r1/colours"), out);
        assertTrue(out.contains("\u001B[37mINFO [SGW.XdsRegistry.r1:colours] hello" + STLMsgProcBase.ANSI_RESET), out);
        assertTrue(out.contains("\u001B[31;47mCRITICAL [SGW.XdsRegistry.r1:colours] broken"), out);
    }

    @Test
    void log4jLoggerOfRootPart() throws Exception {
        // The header is an INFO event starting "STL ["; CRITICAL maps to the log4j level FATAL.
        useConfig("<Log4JProcessor logger=\"TX\"><Filter/></Log4JProcessor>");
        List<String> lines = messages(log4j(() -> logOne("l4j")), "TX.");
        assertTrue(lines.get(0).startsWith("INFO STL [") && lines.get(0).contains("SGW/XdsRegistry/r1/l4j"), lines.toString());
        assertTrue(lines.contains("INFO INFO [SGW.XdsRegistry.r1:l4j] hello"), lines.toString());
        assertTrue(lines.contains("FATAL CRITICAL [SGW.XdsRegistry.r1:l4j] broken"), lines.toString());
    }

    @Test
    void jsonRecordThroughLog4j() throws Exception {
        // A whole message becomes a single INFO event holding one JSON record. In Lines, index 0
        // is the part start, 1 the info line and 2 the critical line.
        useConfig("<Log4JsonProcessor logger=\"JS\"><Filter/></Log4JsonProcessor>");
        List<LoggingEvent> events = log4j(() -> logOne("json"));
        List<String> lines = messages(events, "JS.");
        assertEquals(1, lines.size(), lines.toString());
        JSONObject json = new JSONObject(lines.get(0).substring("INFO ".length()));
        assertEquals("json", json.getString("Action"));
        assertEquals("[SGW.XdsRegistry.r1:json] STLPart.START", json.getJSONArray("Lines").getString(0));
        assertEquals("CRITICAL [SGW.XdsRegistry.r1:json] broken", json.getJSONArray("Lines").getString(2));
    }

    @Test
    void jsonRecordAppendedToFile() throws Exception {
        // Each committed message appends one JSON line, so two logOne calls give two records in
        // commit order.
        Path file = Files.createTempDirectory("stl").resolve("tx.json");
        useConfig("<FileJsonProcessor file=\"" + file + "\"><Filter/></FileJsonProcessor>");
        logOne("file1");
        logOne("file2");
        List<String> records = Files.readAllLines(file);
        assertEquals(2, records.size());
        assertEquals("file2", new JSONObject(records.get(1)).getString("Action"));
        assertTrue(new JSONObject(records.get(0)).getJSONArray("LevelName").toList().contains("CRITICAL"));
    }

    @Test
    void jbossLoggingLoggerOfRootPart() throws Exception {
        // Events of this processor reach the log4j root appender under loggers prefixed "JB.",
        // with CRITICAL mapped to FATAL as well.
        useConfig("<JBossProcessor logger=\"JB\"><Filter/></JBossProcessor>");
        List<String> lines = messages(log4j(() -> logOne("jb")), "JB.");
        assertTrue(lines.get(0).contains("SGW/XdsRegistry/r1/jb"), lines.toString());
        assertTrue(lines.contains("FATAL CRITICAL [SGW.XdsRegistry.r1:jb] broken"), lines.toString());
    }

    @Test
    void processorOfMissingModuleIsLeftOut() throws Exception {
        // Both DatabaseProcessor and SysLogProcessor fail to load; each logs one ERROR event and
        // is skipped, while the SysOutProcessor still prints.
        useConfig("<DatabaseProcessor><Filter/></DatabaseProcessor><SysLogProcessor><Filter/></SysLogProcessor>" + sysOut("", "<Filter/>"));
        List<LoggingEvent> events = log4j(() -> assertTrue(stdout(() -> logOne("modules")).contains("INFO [SGW.XdsRegistry.r1:modules] hello")));
        assertEquals(2, events.stream().filter(e -> e.getLevel() == Level.ERROR && e.getMessage().toString().startsWith("Unable to laod MessageProcessor")).count());
    }

    /**
     * With ignore set, IgnoreDurationAlert is added before commit. The 20 ms sleep lets the
     * message exceed the small thresholds used by the callers.
     */
    private static String durationLines(String filter, boolean ignore) throws Exception {
        useConfig(sysOut("", filter));
        return stdout(() -> {
            STL stl = msg("slow");
            if (ignore)
                stl.addProp(STLConfig.IgnoreDurationAlert, "true");
            Thread.sleep(20);
            stl.commit();
            // The codes are concatenated with no separator, so an empty result prints "codes:"
            // followed directly by the newline.
            String codes = "";
            for (STLValue<?> v : stl.getValues())
                if (v instanceof STLErrorMsg)
                    codes += ((STLErrorMsg) v).code();
            System.out.println("codes:" + codes);
        });
    }

    @Test
    void durationAlertsAtCommit() throws Exception {
        // All three thresholds are exceeded; the header reports ALERT, and the DurationAlert code
        // is recorded.
        String alert = durationLines("<Filter warnTime=\"1\" criticalTime=\"2\" alertTime=\"3\"/>", false);
        assertTrue(alert.contains("Service, ALERT Duration alert value exceeded"), alert);
        assertTrue(alert.contains("ALERT [SGW.XdsRegistry.r1:slow] Duration alert value exceeded"), alert);
        assertTrue(alert.contains("codes:" + SExceptionInfo.DurationAlert.getCode()), alert);

        // Only warnTime is set, so a warning line and the DurationWarning code result.
        String warn = durationLines("<Filter warnTime=\"1\"/>", false);
        assertTrue(warn.contains("WARN [SGW.XdsRegistry.r1:slow] Duration warning value exceeded"), warn);
        assertTrue(warn.contains("codes:" + SExceptionInfo.DurationWarning.getCode()), warn);
    }

    @Test
    void durationAlertsSkipped() throws Exception {
        // IgnoreDurationAlert suppresses both the warning line and any error code.
        String ignored = durationLines("<Filter warnTime=\"1\"/>", true);
        assertFalse(ignored.contains("Duration warning"), ignored);
        assertTrue(ignored.contains("codes:\n"), ignored);

        // With timeLogLevel ERROR on the processor, the WARN-level duration warning is not
        // printed.
        useConfig(sysOut("timeLogLevel=\"ERROR\"", "<Filter warnTime=\"1\"/>"));
        String belowTimeLogLevel = stdout(() -> {
            STL stl = msg("slow");
            Thread.sleep(20);
            stl.commit();
        });
        assertFalse(belowTimeLogLevel.contains("Duration warning"), belowTimeLogLevel);
    }
}
