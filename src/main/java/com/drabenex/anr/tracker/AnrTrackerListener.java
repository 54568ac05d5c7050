/*
 * Receives ANR reports from the watchdog and hands each one to the caller's tracker function, but
 * only when the stack-trace filter in AnrTracker.Companion.notifyIfAnr accepts the error.
 */
package com.drabenex.anr.tracker;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class AnrTrackerListener implements ANRWatchDog.ANRListener {

    final Function1 tracker;

    AnrTrackerListener(Function1 tracker) {
        this.tracker = tracker;
    }

    @Override
    public final void onAppNotResponding(final ANRError error) {
        AnrTracker.Companion.notifyIfAnr(error, new Function0<Unit>() {
            @Override
            public final Unit invoke() {
                // notifyIfAnr calls this callback synchronously, so the tracker gets the original
                // ANRError on the thread that delivered the report.
                Function1 tracker = AnrTrackerListener.this.tracker;
                ANRError it = error;
                Intrinsics.checkExpressionValueIsNotNull(it, "it");
                tracker.invoke(it);
                return Unit.INSTANCE;
            }
        });
    }
}
