// Stand-in for com.appsee.Appsee, the Appsee session recording SDK (an analytics service, not served): the one member
// that AppseeSetup calls. Nothing is recorded or sent.
package com.appsee;

public final class Appsee {

    private Appsee() {
    }

    public static void start() {
        // No recording service stands behind this build.
    }
}
