/*
 * Runs messages end to end through the dispatcher and checks what a SysOutProcessor prints,
 * captured from System.out. Each test except the first installs its own configuration through
 * useConfig, which also clears cached dispatchers. msg(...) fixes type Service, device SGW, actor
 * XdsRegistry and instance r1, so every expected line carries the tag [SGW.XdsRegistry.r1:action]
 * and every header carries SGW/XdsRegistry/r1/action. The captured text is passed as the assertion
 * message so that a failure shows the whole output.
 */
package com.lanbelor.translog.log.msg;

import static com.lanbelor.translog.log.STLTestSupport.msg;
import static com.lanbelor.translog.log.STLTestSupport.stdout;
import static com.lanbelor.translog.log.STLTestSupport.sysOut;
import static com.lanbelor.translog.log.STLTestSupport.useConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbelor.translog.log.obj.STLAction;
import com.lanbelor.translog.log.obj.STLActor;
import com.lanbelor.translog.log.obj.STLActorInstance;
import com.lanbelor.translog.log.obj.STLContentString;
import com.lanbelor.translog.log.obj.STLCurrentThreadPolicy;
import com.lanbelor.translog.log.obj.STLDevice;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLRequestSize;
import com.lanbelor.translog.log.obj.STLTag;
import com.lanbelor.translog.log.obj.STLType;

import java.util.Base64;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

/**
 * Messages through the dispatcher: creating, logging, committing, thread logs, children, the
 * current-thread registry, reInit and metadata.
 */
class MessageTest {

    @Test
    void shippedConfigurationWritesMessageToConsole() throws Exception {
        // With the folder property removed, this test runs on whatever configuration is found
        // without it. The assertions below expect that configuration to print TRACE lines on the
        // console.
        System.clearProperty("codesystem.dir");
        String out = stdout(() -> {
            // The factory holds the fixed fields, and each newSTL call creates a separate message,
            // as the ID comparison shows; the second message is never committed.
            STLFac fac = new STLFac(STLType.Service, STLDevice.SGW, STLActor.XdsRegistry, new STLActorInstance("r1"), new STLAction("query"),
                    STLCurrentThreadPolicy.DoNotAddToCurrentThread);
            STL first = fac.newSTL();
            STL second = fac.newSTL();
            assertNotEquals(first.getID().value(), second.getID().value());
            first.trace("t");
            first.log(STLLevel.NOTICE, "via level");
            first.error("context", 42);
            first.emergency("last");
            first.commit();
        });
        assertTrue(out.contains("SGW/XdsRegistry/r1/query Service"), out);
        assertTrue(out.contains("TRACE [SGW.XdsRegistry.r1:query] "), out);
        assertTrue(out.contains("NOTICE [SGW.XdsRegistry.r1:query] ") && out.contains("via level"), out);
        assertTrue(out.contains("context") && out.contains("42"), out);
        // The summary lists each level logged once, ordered from most to least severe, for the
        // trace, log(NOTICE), error and emergency calls above.
        assertTrue(out.contains("levels :[EMERGENCY, ERROR, NOTICE, TRACE]"), out);
    }

    @Test
    void levelOfProcessorDecidesWhatIsWritten() throws Exception {
        // The processor level WARN hides info, while the empty Filter lets everything at WARN and
        // above through.
        useConfig(sysOut("level=\"WARN\"", "<Filter/>"));
        String out = stdout(() -> {
            STL stl = msg("levels");
            stl.info("info hidden");
            stl.warn("warn shown");
            stl.critical("crit", "shown");
            stl.commitCatched();
        });
        assertFalse(out.contains("info hidden"), out);
        assertTrue(out.contains("WARN [SGW.XdsRegistry.r1:levels] warn shown"), out);
        // With two String arguments, critical yields one CRITICAL line per argument; both must be
        // present.
        assertTrue(out.contains("CRITICAL [SGW.XdsRegistry.r1:levels] crit") && out.contains("CRITICAL [SGW.XdsRegistry.r1:levels] shown"), out);
    }

    @Test
    void discardedMessageIsWrittenOnlyWhenForced() throws Exception {
        // discardMetadataIfNothingLogged drops a message whose lines were all below the processor
        // level.
        useConfig(sysOut("level=\"WARN\"", "<Filter discardMetadataIfNothingLogged=\"true\"/>"));
        // Only an INFO line below WARN was logged, so commit writes nothing at all, not even the
        // header.
        assertEquals("", stdout(() -> {
            STL stl = msg("quiet");
            stl.info("below the level");
            stl.commit();
        }));
        String forced = stdout(() -> {
            STL stl = msg("quiet");
            stl.info("below the level");
            // commitForced writes the header of the same message even though no line passed the
            // level.
            stl.commitForced();
        });
        assertTrue(forced.contains("SGW/XdsRegistry/r1/quiet"), forced);
        // A single WARN line is enough for a plain commit to write the message.
        assertTrue(stdout(() -> {
            STL stl = msg("quiet");
            stl.warn("logged");
            stl.commit();
        }).contains("WARN [SGW.XdsRegistry.r1:quiet] logged"));
    }

    @Test
    void threadLogAndChildMergeIntoParent() throws Exception {
        useConfig(sysOut("", "<Filter/>"));
        // The child is created outside the capture so that its ID is still at hand for the
        // assertions after the lambda.
        STL child = msg("child");
        String out = stdout(() -> {
            STL parent = msg("parent");
            // Lines of the thread log are tagged [Worker:run] instead of the parent's tag.
            STL thread = parent.stlForThread("Worker", "run");
            thread.error("in thread");
            thread.addPatID("pat-1");
            // Committing the thread log merges it into the parent: the parent then reports ERROR
            // as logged and holds the thread's patient ID.
            thread.commit();
            // Attaching sets the child's contextID to the parent's ID and its contextRefID to its
            // own ID; once set, a different contextID is rejected.
            parent.addChildMessage(child);
            child.info("in child");
            assertEquals(parent.getID().value(), child.contextID());
            assertEquals(child.getID().value(), child.contextRefID());
            assertTrue(parent.levelLogged(STLLevel.ERROR));
            assertTrue(parent.getPatIDs().get(0).value().equals("pat-1"));
            assertThrows(IllegalArgumentException.class, () -> child.contextID("other"));
            parent.commit();
        });
        // Positions in the output show the order: the thread's lines follow the parent header, and
        // the child header precedes it, so committing the parent writes the uncommitted child
        // first.
        int parentAt = out.indexOf("SGW/XdsRegistry/r1/parent");
        assertTrue(out.indexOf("ERROR [Worker:run] in thread") > parentAt, out);
        assertTrue(out.contains("[{_SubThreadRef:Worker:run"), out);
        assertTrue(out.contains("[{_SubTransactionRef:" + child.getID().value()), out);
        assertTrue(out.indexOf("SGW/XdsRegistry/r1/child") < parentAt, "the child is committed first: " + out);
    }

    @Test
    void currentThreadRegistryFindsMessageUntilCommit() throws Exception {
        useConfig(sysOut("", "<Filter/>"));
        stdout(() -> {
            STL stl = new SLog(STLType.Service, STLDevice.SGW, STLActor.XdsRegistry, new STLActorInstance("r1"), new STLAction("reg"),
                    STLCurrentThreadPolicy.AddToCurrentThread);
            // The registry key is built from device, actor and action; DoNotAddToCurrentThread
            // gives no key at all, as checked at the end.
            String id = STLCurrentThreadPolicy.AddToCurrentThread.getCurrentThreadPolicyID(STLDevice.SGW, STLActor.XdsRegistry, stl.getAction());
            assertSame(stl, STLMsgBase.instanceFromCurrentThread(id));
            // The message can be removed from and put back into the registry; commit removes it
            // for good.
            stl.removeFromCurrentThread();
            assertNull(STLMsgBase.instanceFromCurrentThread(id));
            stl.provideToCurrentThread(STLCurrentThreadPolicy.AddToCurrentThread);
            assertSame(stl, STLMsgBase.instanceFromCurrentThread(id));
            stl.commit();
            assertNull(STLMsgBase.instanceFromCurrentThread(id));
            assertNull(STLCurrentThreadPolicy.DoNotAddToCurrentThread.getCurrentThreadPolicyID(STLDevice.SGW, STLActor.XdsRegistry, stl.getAction()));
        });
    }

    @Test
    void reInitTakesFilterOfNewActionAndKeepsLines() throws Exception {
        useConfig(sysOut("", "<Filter action=\"first\"/><Filter action=\"second\" level=\"ERROR\"/>"));
        String out = stdout(() -> {
            STL stl = msg("first");
            stl.info("before reInit");
            // This content's add returns "second", and afterwards the action reads second, so the
            // Filter for action second with level ERROR governs the later lines.
            stl.addContent(STLLevel.INFO, new STLContentString("payload", "request") {
                @Override
                public String add(STL l, STLLevel level) {
                    return "second";
                }
            });
            stl.info("after reInit hidden");
            stl.error("after reInit shown");
            assertEquals("second", stl.getAction().value());
            // With PROP_AVOID_REINIT set, the reInit to action first is ignored and the action
            // stays second.
            stl.addProp(STL.PROP_AVOID_REINIT, "true");
            stl.reInit(null, null, null, null, new STLAction("first"), null);
            assertEquals("second", stl.getAction().value());
            stl.commit();
        });
        assertTrue(out.contains("SGW/XdsRegistry/r1/second"), out);
        assertTrue(out.contains("before reInit") && out.contains("after reInit shown"), out);
        assertFalse(out.contains("after reInit hidden"), out);
    }

    @Test
    void metadataOfMessage() throws Exception {
        useConfig(sysOut("", "<Filter/>"));
        stdout(() -> {
            STL stl = msg("meta");
            stl.addPatID("p1");
            // Adding the same patient ID twice keeps one entry.
            stl.addPatID("p1");
            stl.addIndexText("text");
            stl.setUser("u1", "User");
            stl.addInitHost("client.example");
            stl.setRspHost("server.example");
            stl.setRqSize(new STLRequestSize(12));
            // The sleep makes the part last at least 30 ms; it is the single entry in the JSON
            // parts array, named class:name as Slow:part.
            stl.startPart("Slow", "part");
            Thread.sleep(30);
            stl.stopActPart();
            assertEquals(1, stl.getPatIDs().size());
            assertTrue(stl.getIndexIDsList().contains("p1"));
            assertEquals("u1", stl.getUser().value());
            JSONObject json = stl.toJsonMetadata(false, null, false, 25, false);
            assertEquals("meta", json.getString("Action"));
            assertEquals("client.example", json.getJSONArray("InitHost").getString(0));
            assertEquals("server.example", json.getString("RspHost"));
            assertEquals(12, json.getLong("RqSize"));
            assertEquals(12L, STLTag.TAG_RQ_SIZE.cast(stl.getRqSize()).value());
            assertEquals(1, json.getJSONArray("parts").length(), json.toString());
            assertEquals("Slow:part", json.getJSONArray("parts").getJSONObject(0).getString("part"));
            // MESSAGE_ID equals the contextID, and MESSAGE_ID_B64 is the Base64 of its bytes in
            // the platform default charset.
            String messageId = stl.stringValueForKey("MESSAGE_ID");
            assertEquals(stl.contextID(), messageId);
            assertEquals(Base64.getEncoder().encodeToString(messageId.getBytes()), stl.stringValueForKey("MESSAGE_ID_B64"));
            assertEquals("client.example", stl.stringValueForKey("INIT_HOSTS"));
            stl.commit();
        });
    }
}
