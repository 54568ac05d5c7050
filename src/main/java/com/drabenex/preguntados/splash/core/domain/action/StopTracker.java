/*
 * Returns the splash tracker's stop Completable, the counterpart to InitializeTracker, leaving the
 * subscription and its timing to the caller.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.splash.core.tracker.SplashTracker;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class StopTracker {
    private final SplashTracker tracker;

    public StopTracker(SplashTracker splashTracker) {
        Intrinsics.checkParameterIsNotNull(splashTracker, "tracker");
        this.tracker = splashTracker;
    }

    public final Completable invoke() {
        return this.tracker.stop();
    }
}
