/*
 * Stand-in for the release-info viewer a build tool generates (stl.JReleaseInfoViewer), written for
 * STL from its callers: shows a ReleaseInfo's values as text or in a Swing window.
 */
package stl;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/** Shows the values of a ReleaseInfo subclass. */
public class JReleaseInfoViewer {

    private final ReleaseInfo info;

    /** Instantiates the ReleaseInfo subclass through its no-arg constructor. */
    public JReleaseInfoViewer(Class<?> clazz) throws Exception {
        info = (ReleaseInfo) clazz.getDeclaredConstructor().newInstance();
    }

    /** Prints one "label value" line per value to System.out. */
    public void showText() {
        for (String[] pair : pairs()) {
            System.out.println(pair[0] + pair[1]);
        }
    }

    /** Opens a window with the values, built on the Swing event thread. */
    public void showInfo() throws Exception {
        SwingUtilities.invokeAndWait(this::openFrame);
    }

    private void openFrame() {
        String[][] rows = pairs().toArray(new String[0][]);
        JTable table = new JTable(rows, new String[] {"Name", "Value"});
        table.setDefaultEditor(Object.class, null);
        JFrame frame = new JFrame(info.getProject() + " " + info.getVersion());
        frame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        frame.add(new JScrollPane(table));
        frame.pack();
        frame.setVisible(true);
    }

    /** The label/value pairs in display order. */
    private List<String[]> pairs() {
        List<String[]> pairs = new ArrayList<>();
        pairs.add(new String[] {"Project: ", info.getProject()});
        pairs.add(new String[] {"Version: ", info.getVersion()});
        pairs.add(new String[] {"Build number: ", info.getBuildNumber()});
        pairs.add(new String[] {"Build date: ", String.valueOf(info.getBuildDate())});
        pairs.add(new String[] {"Build timestamp: ", info.getBuildTimeStamp()});
        pairs.add(new String[] {"Build host: ", info.getBuildHost()});
        pairs.add(new String[] {"Build revision: ", info.getBuildRevision()});
        pairs.add(new String[] {"Company: ", info.getCompany()});
        pairs.add(new String[] {"Copyright: ", info.getCopyright()});
        pairs.add(new String[] {"Home: ", info.getHome()});
        pairs.add(new String[] {"Mail: ", info.getMail()});
        return pairs;
    }
}
