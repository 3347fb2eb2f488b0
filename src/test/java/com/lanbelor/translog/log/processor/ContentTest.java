/*
 * Checks how contents are logged and filtered, and how sensitive blocks are removed, overwritten
 * or kept. Every configuration is written directly with useCodeSystems or useConfig, and the test
 * reads what the SysOutProcessor prints. withSignature builds the sensitive-data variants from
 * three places: attributes on STLConfig, handler elements at the top level and handler elements
 * inside the processor's Filter. It then logs one content that wraps SIGNATURE.
 */
package com.lanbelor.translog.log.processor;

import static com.lanbelor.translog.log.STLTestSupport.log4j;
import static com.lanbelor.translog.log.STLTestSupport.msg;
import static com.lanbelor.translog.log.STLTestSupport.stdout;
import static com.lanbelor.translog.log.STLTestSupport.sysOut;
import static com.lanbelor.translog.log.STLTestSupport.useCodeSystems;
import static com.lanbelor.translog.log.STLTestSupport.useConfig;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbelor.translog.log.msg.STL;
import com.lanbelor.translog.log.obj.STLContentString;
import com.lanbelor.translog.log.obj.STLLevel;

import org.apache.log4j.spi.LoggingEvent;
import org.junit.jupiter.api.Test;

/**
 * Contents, content filters and the sensitive data handlers.
 */
class ContentTest {

    /**
     * The block is 442 characters: the 27-character start tag, 400 S characters and the
     * 15-character end tag.
     */
    private static final String SIGNATURE = "<ds:Signature xmlns:ds=\"x\">" + "S".repeat(400) + "</ds:Signature>";

    @Test
    void contentsAndStringsThatBecomeContents() throws Exception {
        // autoStringContentLength 30 turns logged strings longer than 30 characters into contents.
        useCodeSystems("STLConfig", "<STLConfig useLineTimer=\"false\" autoStringContentLength=\"30\"><LogProcessors>"
                + sysOut("", "<Filter/>") + "</LogProcessors></STLConfig>");
        String out = stdout(() -> {
            STL stl = msg("contents");
            stl.addContent(STLLevel.INFO, new STLContentString("plain body", "body"));
            stl.addRequestContent(new STLContentString("the request", "request"));
            stl.addResponseContent(new STLContentString("the response", "response"));
            stl.addMulitPartContent(STLLevel.INFO, new STLContentString("one part", "part"));
            // This string has 38 characters, which is over 30, so it is printed as content of type
            // unknownContent.
            stl.info("a string longer than thirty characters");
            // This string has only 25 characters, but it starts with an XML prolog, and it is
            // printed as unknownXmlContent.
            stl.info("<?xml version=\"1.0\"?><a/>");
            stl.commit();
        });
        assertTrue(out.contains("INFO [SGW.XdsRegistry.r1:contents] STLContent:String-body\nplain body"), out);
        // Request content is printed at DEBUG, not INFO.
        assertTrue(out.contains("DEBUG [SGW.XdsRegistry.r1:contents] STLContent:String-request\nthe request"), out);
        assertTrue(out.contains("STLContent:String-response\nthe response") && out.contains("STLContent:String-part\none part"), out);
        assertTrue(out.contains("STLContent:String-unknownContent\na string longer than thirty characters"), out);
        assertTrue(out.contains("STLContent:String-unknownXmlContent\n<?xml"), out);
    }

    @Test
    void contentFilterSetsLevelOfMatchingContents() throws Exception {
        // The first processor has content filters inside its Filter. The second has a
        // FilterContent outside any Filter, which acts as a global filter. Both print content at
        // INFO.
        useConfig(sysOut("levelContent=\"INFO\"", "<Filter><FilterContent filter=\"secret.*\" levelContent=\"OFF\"/>"
                + "<FilterContent filter=\"trace.*\" contentType=\"String\" levelContent=\"TRACE\"/></Filter>")
                + sysOut("levelContent=\"INFO\"", "<FilterContent filter=\"global.*\" levelContent=\"OFF\"/><Filter/>"));
        String out = stdout(() -> {
            STL stl = msg("filtered");
            stl.addContent(STLLevel.INFO, new STLContentString("hidden by filter", "secretBody"));
            stl.addContent(STLLevel.TRACE, new STLContentString("shown by filter", "traceBody"));
            stl.addContent(STLLevel.INFO, new STLContentString("global hides it", "globalBody"));
            stl.commit();
        });
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one is the number
        // of occurrences; for example, "xAx" split on "A" gives 2 pieces, or 1 occurrence. Each
        // text is printed by exactly one of the two processors.
        assertEquals(1, out.split("hidden by filter", -1).length - 1, "only the filter of the first processor hides it: " + out);
        assertEquals(1, out.split("shown by filter", -1).length - 1, "only the filter of the first processor lets it through: " + out);
        assertEquals(1, out.split("global hides it", -1).length - 1, "the global content filter of the second processor hides it: " + out);
    }

    /**
     * Each call writes a new configuration, logs one content with SIGNATURE between <a> and <b/>,
     * and returns the console output.
     */
    private static String withSignature(String stlConfigAttributes, String handlers, String filterHandlers) throws Exception {
        useCodeSystems("STLConfig", "<STLConfig useLineTimer=\"false\" " + stlConfigAttributes + ">" + handlers + "<LogProcessors>"
                + sysOut("", "<Filter>" + filterHandlers + "</Filter>") + "</LogProcessors></STLConfig>");
        return stdout(() -> {
            STL stl = msg("signed");
            stl.addContent(STLLevel.INFO, new STLContentString("<a>" + SIGNATURE + "<b/></a>", "signed"));
            stl.commit();
        });
    }

    @Test
    void sensitiveDataRemoved() throws Exception {
        // By default the first 14 characters ("<ds:Signature ") are kept, the next 300 are removed
        // and the last 128 remain.
        String byDefault = withSignature("", "", "");
        assertTrue(byDefault.contains("<a><ds:Signature " + SIGNATURE.substring("<ds:Signature ".length() + 300) + "<b/></a>"),
                "the default handler cuts 300 bytes after the start: " + byDefault);
        // The commit summary is logged through log4j; its sensitiveDataHandling time must not read
        // 0.0 ms.
        String commitLine = log4j(() -> withSignature("", "", "")).stream().map(LoggingEvent::getRenderedMessage)
                .filter(m -> m.contains("sensitiveDataHandlingTime")).findFirst().orElse("");
        assertTrue(commitLine.contains("sensitiveDataHandlingTime '") && !commitLine.contains("sensitiveDataHandlingTime '0.0.ms'"), commitLine);

        // The patterns are XML-escaped in the attribute. The 414 characters between
        // "<ds:Signature" and "</ds:Signature>" (442 - 28) are replaced by the same number of '*'.
        String overwritten = withSignature("", "<SensitiveDataHandler patternStart=\"&lt;ds:Signature\" patternEnd=\"&lt;/ds:Signature>\" minLength2Remove=\"100\"/>", "");
        assertTrue(overwritten.contains("<a><ds:Signature" + "*".repeat(SIGNATURE.length() - "<ds:Signature</ds:Signature>".length()) + "</ds:Signature><b/></a>"), overwritten);

        // The global handler is switched off, and the handler inside the Filter cuts the block,
        // leaving only the two patterns joined.
        String cutByFilter = withSignature("hideSensitiveData=\"true\"", "<SensitiveDataHandlerOFF/>",
                "<SensitiveDataHandler patternStart=\"&lt;ds:Signature\" patternEnd=\"&lt;/ds:Signature>\" cutSensitiveData=\"true\"/>");
        assertTrue(cutByFilter.contains("<a><ds:Signature</ds:Signature><b/></a>"), cutByFilter);

        // The block between the patterns is 414 characters, below minLength2Remove 1000, so it is
        // kept whole.
        String shortBlockKept = withSignature("", "<SensitiveDataHandler patternStart=\"&lt;ds:Signature\" patternEnd=\"&lt;/ds:Signature>\" minLength2Remove=\"1000\"/>", "");
        assertTrue(shortBlockKept.contains(SIGNATURE), shortBlockKept);
    }

    @Test
    void sensitiveDataKept() throws Exception {
        // Switching the handler off, or setting hideSensitiveData to false, leaves the block
        // unchanged.
        assertTrue(withSignature("", "<SensitiveDataHandlerOFF/>", "").contains(SIGNATURE));
        assertTrue(withSignature("hideSensitiveData=\"false\"", "", "").contains(SIGNATURE));
    }
}
