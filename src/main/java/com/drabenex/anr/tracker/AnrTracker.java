package com.drabenex.anr.tracker;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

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
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        // Runs the callback only when the error's stack trace contains the marker text.
        final void notifyIfAnr(ANRError anr, Function0<Unit> callback) {
            // A null error is ignored and the callback is not run.
            if (anr != null) {
                StringWriter stringWriter = new StringWriter();
                anr.printStackTrace(new PrintWriter(stringWriter));
                String stackTrace = stringWriter.toString();
                Intrinsics.checkExpressionValueIsNotNull(stackTrace, "stringWriter.toString()");
                if (StringsKt.contains(stackTrace, "J.N.Mhc_M_H", false)) {
                    callback.invoke();
                }
            }

        }

        /**
         * Call this method once to start tracking ANRs. Caught ANRs whose stack trace matches the filter are reported to the tracker.
         *
         * @param tracker          receives the caught error.
         */
        public final void startTrackingAnrs(Function1<? super Throwable, Unit> tracker) {
            Intrinsics.checkParameterIsNotNull(tracker, "tracker");
            // Every call builds and starts a separate watcher, so calling this twice runs two
            // watchers.
            ANRWatchDog watcher = new ANRWatchDog(TIMEOUT_INTERVAL);
            watcher.setReportMainThreadOnly();
            // The watcher is configured with d() and given the listener before start().
            watcher.setANRListener(new AnrTrackerListener(tracker));
            watcher.start();
        }
    }

    public static final Companion Companion = new Companion(null);

    /**
     * Call this method once to start tracking ANRs. Caught ANRs whose stack trace matches the filter are reported to the tracker.
     *
     * @param tracker          receives the caught error.
     */
    public static final void startTrackingAnrs(Function1<? super Throwable, Unit> tracker) {
        Companion.startTrackingAnrs(tracker);
    }
}
