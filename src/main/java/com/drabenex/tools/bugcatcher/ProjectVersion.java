package com.drabenex.tools.bugcatcher;

/**
 * A version of the issue tracker's project, as the issue dialog lists it in its spinners (the
 * name is what a spinner shows).
 */
public class ProjectVersion {

    private final String versionId;
    private final String versionName;
    private final boolean released;

    public ProjectVersion(String versionId, String versionName, boolean released) {
        this.versionId = versionId;
        this.versionName = versionName;
        this.released = released;
    }

    public String getVersionId() {
        return versionId;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean wasReleased() {
        return released;
    }

    @Override
    public String toString() {
        return versionName;
    }
}
