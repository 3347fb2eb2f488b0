/*
 * Stand-in for the maker's release-info base class (com.lanbelor.releaseinfo), written for STL from
 * its callers: the values a generated release-info class provides.
 */
package com.lanbelor.releaseinfo;

import java.util.Date;

/** Release information of a build. */
public abstract class ReleaseInfo {

    public ReleaseInfo() {
    }

    public abstract Date getBuildDate();

    public abstract String getMail();

    public abstract String getHome();

    public abstract String getBuildNumber();

    public abstract String getCompany();

    public abstract String getBuildTimeStamp();

    public abstract String getProject();

    public abstract String getCopyright();

    public abstract String getVersion();

    public abstract String getBuildHost();

    public abstract String getBuildRevision();
}
