/*
 * Returns the splash tracker's start Completable, leaving it to the caller to decide when to
 * subscribe; StopTracker does the same for stop.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.splash.core.tracker.SplashTracker;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class InitializeTracker {
    private final SplashTracker tracker;

    public InitializeTracker(SplashTracker splashTracker) {
        Intrinsics.checkParameterIsNotNull(splashTracker, "tracker");
        this.tracker = splashTracker;
    }

    public final Completable invoke() {
        return this.tracker.start();
    }
}
