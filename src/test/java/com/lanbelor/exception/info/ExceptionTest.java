/*
 * Checks how catalogued exceptions act in messages: which error codes and index IDs logging one
 * records, how an error widens the levels so later DEBUG lines and the earlier request content get
 * written, and what text the output carries. Converting an exception for a caller is checked
 * through the infos it ends up with. A class-wide setup installs one System.out processor and an
 * error code table before any test runs, and the override test depends on that table. Each message
 * test captures standard output around building and committing a message, then searches the
 * captured text.
 */
package com.lanbelor.exception.info;

import static com.lanbelor.translog.log.STLTestSupport.msg;
import static com.lanbelor.translog.log.STLTestSupport.stdout;
import static com.lanbelor.translog.log.STLTestSupport.sysOut;
import static com.lanbelor.translog.log.STLTestSupport.useCodeSystems;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbelor.exception.InternalExternalException;
import com.lanbelor.exception.SException;
import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLContentString;
import com.lanbelor.translog.log.obj.STLErrorMsg;
import com.lanbelor.translog.log.obj.STLLevel;
import com.lanbelor.translog.log.obj.STLValue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Exceptions from the catalogues, logged into messages, converted for the caller of a service and
 * overridden by the error code system.
 */
class ExceptionTest {

    /**
     * The processor passes only WARN and above for entries and contents, so a DEBUG line or
     * request content in the output shows the levels were raised by an error. The table entry for
     * NO_TYPE_IN_ORDER gives the severity, texts and flags that errorCodeSystemOverridesInfo reads
     * back.
     */
    @BeforeAll
    static void configuration() throws Exception {
        // the error codes are read once, when the STL configuration class is loaded
        useCodeSystems("STLConfig", "<STLConfig useLineTimer=\"false\"><LogProcessors>" + sysOut("level=\"WARN\" levelContent=\"WARN\"", "<Filter/>")
                + "</LogProcessors></STLConfig>",
                "ErrorCodes", "<ErrorCodes><CDM><Code key=\"" + SExceptionInfoCDM.NO_TYPE_IN_ORDER.getCode() + "\" severity=\"WARN\" display=\"order without type\""
                        + " action_display=\"send the type\" clientServer=\"client\" protocolSpecific=\"no\" externReturnable=\"yes\" returnDetailInProduction=\"true\"/>"
                        + "</CDM></ErrorCodes>");
    }

    /**
     * Collects the code of each STLErrorMsg among the message's values, in the order getValues
     * returns them; other values are skipped, so a message without errors gives an empty list.
     */
    private static List<String> errorCodes(STL stl) {
        List<String> codes = new ArrayList<String>();
        for (STLValue<?> v : stl.getValues())
            if (v instanceof STLErrorMsg)
                codes.add(((STLErrorMsg) v).code());
        return codes;
    }

    /**
     * One catalogued exception logged at ERROR records two codes, its own and then the default
     * invalid-request code, and its own code becomes an index ID. Under the WARN threshold the
     * DEBUG line before the error is dropped, while the one after it and the request content added
     * before it are written.
     */
    @Test
    void loggedExceptionWritesInfoAndRelogsErrorCallbackContents() throws Exception {
        String out = stdout(() -> {
            STL stl = msg("failing");
            stl.addRequestContent(new STLContentString("the request", "request"));
            stl.debug("debug before hidden");
            stl.error(SExceptionInfoCDM.NO_BPKGH_IN_ORDER.exception("loc"));
            stl.debug("debug after shown");
            assertEquals(List.of(SExceptionInfoCDM.NO_BPKGH_IN_ORDER.getCode(), SExceptionInfoCDM.CDM_DEFAULT_INVALIDREQUEST.getCode()), errorCodes(stl));
            assertTrue(stl.getIndexIDsList().contains(SExceptionInfoCDM.NO_BPKGH_IN_ORDER.getCode()));
            stl.commit();
        });
        // The exception's info block puts code, text, level and log ID on consecutive lines.
        assertTrue(out.contains("Code :spirit:cdm.025.4.00014\nText :no bpkgh found in order\nLevel :ERROR\nLogID :ID:"), out);
        assertTrue(out.contains("ExternalException :[InvalidRequest] ERROR:Error validating RequestParameter\nLocation :loc"), out);
        // The WARN line announcing error callback logging is what makes the later DEBUG line and
        // the request content pass.
        assertTrue(out.contains("WARN [SGW.XdsRegistry.r1:failing] having exception - switch on errorCallBack logging"), out);
        assertTrue(out.contains("STLContent:String-request\nthe request"), out);
        assertTrue(out.contains("DEBUG [SGW.XdsRegistry.r1:failing] debug after shown") && !out.contains("debug before hidden"), out);
    }

    /**
     * An exception that suppresses error callback logs itself through log(stl), and a plain
     * IllegalStateException logged next maps to the default internal error code.
     */
    @Test
    void suppressedErrorCallbackAndExceptionLoggedByItself() throws Exception {
        String out = stdout(() -> {
            STL stl = msg("suppressed");
            stl.addRequestContent(new STLContentString("the request", "request"));
            InternalExternalException e = SExceptionInfoCDM.CN_ADD_ORDER.exception("detail", "loc");
            e.suppressErrorCallBack(true);
            e.log(stl);
            stl.error(new IllegalStateException("plain"));
            // Only the first two codes are compared, as further codes may follow them.
            assertEquals(List.of(SExceptionInfoCDM.CN_ADD_ORDER.getCode(), SExceptionInfoCDM.CDM_DEFAULT_INTERNALERROR.getCode()), errorCodes(stl).subList(0, 2));
            stl.commit();
        });
        assertTrue(out.contains("Text :Can not add Dto [detail]"), out);
        assertTrue(out.contains("BaseThrowable :java.lang.IllegalStateException"), out);
        // The request content comes after the plain exception's content because only that
        // exception, which does not suppress error callback, writes it again.
        assertTrue(out.indexOf("STLContent:String-request") > out.indexOf("STLContent:java.lang.IllegalStateException-plain"),
                "only the exception that does not suppress it relogs the request: " + out);
    }

    /**
     * An exception whose entry has a default external info returns itself, getInfo switching to
     * that default while getIntInfo keeps the original, and it counts as logged. Without such a
     * default the result is GenericProcessingException unless a default is passed; passing true
     * keeps the internal info. The message is committed inside stdout only so its output stays
     * captured.
     */
    @Test
    void toExternalException() throws Exception {
        stdout(() -> {
            STL stl = msg("external");
            SException internal = SExceptionInfoCDM.NO_BPKGH_IN_ORDER.exception("loc");
            assertSame(internal, internal.toExternalException(false, null, stl));
            assertSame(SExceptionInfoCDM.CDM_DEFAULT_INVALIDREQUEST, internal.getInfo());
            assertSame(SExceptionInfoCDM.NO_BPKGH_IN_ORDER, internal.getIntInfo());
            assertTrue(internal.isLogged());

            SException notReturnable = new SException(SExceptionInfoCDM.CN_ADD_ORDER, "loc");
            assertSame(SExceptionInfo.GenericProcessingException, notReturnable.toExternalException(false, null, stl).getInfo());
            SException withDefault = new SException(SExceptionInfoCDM.CN_ADD_ORDER, "loc");
            assertSame(SExceptionInfoCDM.CDM_DEFAULT_INTERNALERROR, withDefault.toExternalException(false, SExceptionInfoCDM.CDM_DEFAULT_INTERNALERROR, stl).getInfo());

            SException kept = SExceptionInfoCDM.NO_BPKGH_IN_ORDER.exception("loc");
            assertSame(SExceptionInfoCDM.NO_BPKGH_IN_ORDER, kept.toExternalException(true, null, stl).getInfo());
            assertSame(SExceptionInfoXDS.IHE_DocumentQueued, ((InternalExternalException) SExceptionInfoXDS.IHE_DocumentQueued.exception("loc")).getExternalInfo());
            stl.commit();
        });
    }

    /**
     * Needs no message: NO_TYPE_IN_ORDER takes its level, texts and flags from the table loaded in
     * setup, while NO_TS_IN_ORDER, which the table lacks, keeps its catalogue values.
     */
    @Test
    void errorCodeSystemOverridesInfo() throws Exception {
        SExceptionInfoCDM info = SExceptionInfoCDM.NO_TYPE_IN_ORDER;
        assertEquals(STLLevel.WARN, info.getLevel());
        assertEquals("order without type", info.getText());
        assertEquals("send the type", info.action());
        assertEquals(SExceptionInfo.ClientServerFault.CLIENT, info.getClientServer());
        assertEquals(SExceptionInfo.ProtocolSpecificError.NO, info.protokollSpecificError());
        assertEquals(SExceptionInfo.ExternalReturnable.YES, info.getExternReturnable());
        assertTrue(info.returnDetailInProduction());
        // The exception message has the form "[code];LEVEL;location:text".
        assertEquals("[" + info.getCode() + "];WARN;loc:order without type", info.exception("loc").getMessage());

        SExceptionInfoCDM other = SExceptionInfoCDM.NO_TS_IN_ORDER;
        assertEquals(STLLevel.ERROR, other.getLevel());
        assertEquals("no timestamp found in order", other.getText());
        assertFalse(other.returnDetailInProduction());
    }

    /**
     * XDS entries report client or server fault as built, and a new CDM entry whose short code
     * "00014" yields the full code NO_BPKGH_IN_ORDER already prints is rejected with
     * IllegalArgumentException naming that full code.
     */
    @Test
    void catalogueFlagsAndUniqueCodes() throws Exception {
        assertEquals(SExceptionInfo.ClientServerFault.CLIENT, SExceptionInfoXDS.IHE_XDSDuplicateUniqueIdInRegistry.getClientServer());
        assertEquals(SExceptionInfo.ClientServerFault.SERVER, SExceptionInfoXDS.IHE_DocumentQueued.getClientServer());
        assertEquals(SExceptionInfo.ClientServerFault.CLIENT, new SExceptionInfoXDS(STLLevel.ERROR, "client", "clientFault",
                SExceptionInfo.ClientServerFault.CLIENT, SExceptionInfo.ExternalReturnable.NO).getClientServer());
        IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> new SExceptionInfoCDM(STLLevel.ERROR, "again", "00014",
                SExceptionInfo.ClientServerFault.SERVER, SExceptionInfo.ExternalReturnable.NO, SExceptionInfo.ProtocolSpecificError.YES, null));
        assertTrue(e.getMessage().startsWith("Duplicate exception code 'spirit:cdm.025.4.00014'"), e.getMessage());
    }
}
