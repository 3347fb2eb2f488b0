/*
 * Supplies fixed release metadata by overriding ReleaseInfo getters, each returning a private
 * static field set at class load. The main method passes this class to JReleaseInfoViewer and
 * picks its output mode from the first command-line argument.
 */
package stl;

import com.lanbelor.releaseinfo.ReleaseInfo;

import java.util.Date;

public class AppReleaseInfo extends ReleaseInfo {
    /**
     * Every call to getBuildDate returns this same Date instance, so a caller that mutates it
     * changes what later calls see.
     */
    private static Date buildDate = new Date( 1528797960246L );
    
    @Override
    public Date getBuildDate() {
        return buildDate;
    }
    private static String mail = "office@vendor.example";
    
    @Override
    public String getMail() {
        return mail;
    }
    private static String home = "http://www.vendor.example";
    
    @Override
    public String getHome() {
        return home;
    }
    
    private static String buildNumber = "Y";
    
    @Override
    public String getBuildNumber() {
        return buildNumber;
    }
    
    private static String company = "Example Vendor";
    
    @Override
    public String getCompany() {
        return company;
    }
    private static String buildTimeStamp = "20180612-1106";
    
    @Override
    public String getBuildTimeStamp() {
        return buildTimeStamp;
    }
    
    
    private static String project = "STL";
    
    @Override
    public String getProject() {
        return project;
    }
    
    
    private static String copyright = "Example Vendor";
    
    @Override
    public String getCopyright() {
        return copyright;
    }
    
    
    private static String version = "TS-INTERNAL_HEAD";
    
    @Override
    public String getVersion() {
        return version;
    }
    
    private static String buildHost = "build-host.example 192.168.1.101";
    
    @Override
    public String getBuildHost() {
        return buildHost;
    }
    
    
    private static String buildRevision = "norevision";
    
    @Override
    public String getBuildRevision() {
        return buildRevision;
    }
    
    
    /**
     * Any exception from the viewer propagates out of main.
     */
    public static void main( final String[] args )  throws Exception {
        
        
        // The length check runs first so args[0] is never read when there are no arguments; only
        // an exact "-t" selects text output, while "-T" or anything else goes to showInfo.
        if ( args.length == 0 || ! args[0].equals( "-t" )) {
            final JReleaseInfoViewer view = new JReleaseInfoViewer( AppReleaseInfo.class );
            view.showInfo();
        } else {
            final JReleaseInfoViewer view = new JReleaseInfoViewer( AppReleaseInfo.class );
            view.showText();
            
        }
        
    }
}
