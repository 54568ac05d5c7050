package com.drabenex.anr.tracker;

import h.d.a.a;
import h.d.a.b;

import java.io.PrintWriter;
import java.io.StringWriter;

import m.f0.c.l_2;
import m.f0.d.g_2;
import m.f0.d.m_2;
import m.m0.f_2;
import m.y;

/**
 * Use this class to track ANRs (Application Not Responding) issues on your app.
 */
public final class AnrTracker {

    /**
     * Interval passed to each watcher created in startTrackingAnrs.
     */
    private static final int TIMEOUT_INTERVAL = 7000;

    public static final class Companion {
        private Companion() {
        }

        /**
         * The argument is ignored; the static Companion field passes null.
         */
        public Companion(g_2 marker) {
            this();
        }

        // Runs the callback only when the error's stack trace contains the marker text.
        final void notifyIfAnr(a anr, m.f0.c.a<y> callback) {
            // A null error is ignored and the callback is not run.
            if (anr != null) {
                StringWriter stringWriter = new StringWriter();
                anr.printStackTrace(new PrintWriter(stringWriter));
                String stackTrace = stringWriter.toString();
                m_2.b(stackTrace, "stringWriter.toString()");
                if (f_2.r(stackTrace, "J.N.Mhc_M_H", false, 2, null)) {
                    callback.invoke();
                }
            }

        }

        /**
         * Call this method once to start tracking ANRs. Caught ANRs whose stack trace matches the filter are reported to the tracker.
         *
         * @param tracker          receives the caught error.
         */
        public final void startTrackingAnrs(l_2<? super Throwable, y> tracker) {
            m_2.c(tracker, "tracker");
            // Every call builds and starts a separate watcher, so calling this twice runs two
            // watchers.
            b watcher = new b(TIMEOUT_INTERVAL);
            watcher.d();
            // The watcher is configured with d() and given the listener before start().
            watcher.c(new AnrTrackerListener(tracker));
            watcher.start();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Call this method once to start tracking ANRs. Caught ANRs whose stack trace matches the filter are reported to the tracker.
     *
     * @param tracker          receives the caught error.
     */
    public static final void startTrackingAnrs(l_2<? super Throwable, y> tracker) {
        Companion.startTrackingAnrs(tracker);
    }
}
