package com.lanbelor.translog.log;

import com.lanbelor.translog.log.msg.SLog;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLType;
import com.lanbelor.translog.log.processor.STLMsgDispatcher;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Configurations in a folder of their own, messages and captured output for the tests.
 */
public final class STLTestSupport {

    public interface Action {
        void run() throws Exception;
    }

    private STLTestSupport() {
    }

    /**
     * Writes the code systems (name, xml pairs) into a new folder and points the code system
     * stand-in at it; cached dispatchers are dropped so that the next message reads it.
     */
    public static Path useCodeSystems(String... nameAndXml) throws Exception {
        Path dir = Files.createTempDirectory("stl");
        for (int i = 0; i < nameAndXml.length; i += 2)
            Files.writeString(dir.resolve(nameAndXml[i] + ".xml"), nameAndXml[i + 1]);
        System.setProperty("codesystem.dir", dir.toString());
        STLMsgDispatcher.clear();
        return dir;
    }

    /**
     * An STL configuration with these processors, without line timer.
     */
    public static Path useConfig(String processors) throws Exception {
        return useCodeSystems("STLConfig", "<STLConfig useLineTimer=\"false\"><LogProcessors>" + processors + "</LogProcessors></STLConfig>");
    }

    /**
     * A console processor without colours and with these filters.
     */
    public static String sysOut(String attributes, String filters) {
        return "<SysOutProcessor useAnsiColor=\"false\" " + attributes + ">" + filters + "</SysOutProcessor>";
    }

    public static STL msg(String action) {
        return msg(STLType.Service, STLDevice.SGW, STLActor.XdsRegistry, "r1", action);
    }

    public static STL msg(STLType type, STLDevice device, STLActor actor, String instance, String action) {
        return new SLog(type, device, actor, new STLActorInstance(instance), new STLAction(action));
    }

    /**
     * What the action printed on System.out.
     */
    public static String stdout(Action action) throws Exception {
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true, "UTF-8"));
        try {
            action.run();
        } finally {
            System.setOut(old);
        }
        String text = out.toString("UTF-8");
        return text;
    }

    /**
     * The log4j events the action logged.
     */
    public static List<LoggingEvent> log4j(Action action) throws Exception {
        List<LoggingEvent> events = new ArrayList<LoggingEvent>();
        AppenderSkeleton appender = new AppenderSkeleton() {
            @Override
            protected void append(LoggingEvent event) {
                events.add(event);
            }

            @Override
            public void close() {
            }

            @Override
            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getRootLogger().addAppender(appender);
        try {
            action.run();
        } finally {
            Logger.getRootLogger().removeAppender(appender);
        }
        return events;
    }
}
