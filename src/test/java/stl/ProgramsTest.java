/*
 * Runs two main methods and checks what they print. One prints the release info in text mode, the
 * other the list of SQL query identifiers.
 */
package stl;

import static com.lanbelor.translog.log.STLTestSupport.stdout;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanbelor.exception.info.DTOSQLQueryIdent;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * The two programs: release info as text, and the SQL query identifiers.
 */
class ProgramsTest {

    @Test
    void releaseInfoAsText() throws Exception {
        // The -t argument selects text output. The expected lines use the same label form as
        // JReleaseInfoViewer.
        String out = stdout(() -> AppReleaseInfo.main(new String[] { "-t" }));
        assertTrue(out.contains("Project: STL"), out);
        assertTrue(out.contains("Version: TS-INTERNAL_HEAD"), out);
        assertTrue(out.contains("Build number: Y"), out);
        assertTrue(out.contains("Mail: office@vendor.example"), out);
    }

    @Test
    void sqlQueryIdentsPrintFirstEight() throws Exception {
        String out = stdout(() -> DTOSQLQueryIdent.main(new String[0]));
        // Blank lines are dropped, so only printed identifiers are counted.
        String[] lines = Arrays.stream(out.split("\n")).filter(l -> !l.isBlank()).toArray(String[]::new);
        assertEquals(8, lines.length, out);
        // Each line has the form of a bracketed identifier, then INFO: and the query text. The
        // first line is compared in full, the eighth only by its start.
        assertEquals("[spirit:sqlq.016.7.00001] INFO:" + DTOSQLQueryIdent.SQL_KBS_LIST_CONTACT_FOR_PATIENTS.getText(), lines[0]);
        assertTrue(lines[7].startsWith("[spirit:sqlq.016.7.00008] INFO:SQL retrieving SAML"), lines[7]);
    }
}
