/*
 * Parses a version string into numeric dot-separated parts plus a release-candidate number, and
 * orders versions by them; null or blank input keeps the defaults of a single part 0 and rc 0.
 */
package com.drabenex.tools;

public class Version implements Comparable<Version> {

    private int[] values = new int[] {0};
    private int rc;

    public Version(String version) {
        if(version == null)
            return;

        if(version.trim().length() == 0)
            return;

        String[] split = normalizeVersionString(version).split("\\.");
        values = new int[split.length];
        for(int i = 0; i < split.length; i++) {
            values[i] = Integer.valueOf(split[i]);
        }
    }

    /**
     * Example: "2.1.0-rc2" takes rc 2 from the digits after "rc", then cuts and cleans the rest to
     * "2.1.0". An uppercase "RC" wins when both cases occur, and no digits after the marker leave
     * rc at 0.
     */
    private String normalizeVersionString( String version){
        if (version.indexOf("RC") != -1 || version.indexOf("rc") != -1) {
            int rcIndex = 0;
            if (version.indexOf("RC") != -1) {
                rcIndex = version.indexOf("RC");
            }
            else {
                rcIndex = version.indexOf("rc");
            }
            String rcVersion = version.substring(rcIndex);
            rcVersion = rcVersion.replaceAll("[^0-9]+", "");
            try {
                rc = Integer.valueOf(rcVersion);
            }
            catch (Exception e) {
                rc = 0;
            }
            version=version.substring(0, rcIndex);
        }
        version = version.replaceAll("[^.0-9]+", "");
        return version;
    }

    public static int compare(String version1, String version2) {
        return new Version(version1).compareTo(new Version(version2));
    }

    @Override
    public int compareTo(Version that) {
        final int lowerLength = Math.min(this.values.length, that.values.length);

        for(int i = 0; i < lowerLength; i++){
            if(this.values[i] > that.values[i]) return 1;
            if(this.values[i] < that.values[i]) return -1;
        }
        // The rc number decides only between equal-length part lists, e.g. "1.2RC1" against
        // "1.2RC3" gives -2, while "1.2" against "1.2.1" gives -1 from the length difference.
        if ((this.values.length - that.values.length)==0 ) {
            return this.rc - that.rc;
        }

        return this.values.length - that.values.length;
    }

    @Override
    public String toString() {
        String buf = "";
        for(int value : values){
            buf += value+".";
        }
        buf = buf.substring(0, buf.length() - 1);

        return buf;
    }

}
