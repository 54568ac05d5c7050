/*
 * Sends one analytics event through the splash tracker and returns the tracker's Completable. The
 * event must be non-null; the null check throws before the tracker is reached.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.preguntados.splash.core.tracker.SplashTracker;

import io.reactivex.Completable;

import kotlin.jvm.internal.Intrinsics;

public final class TrackSplashEvent {
    private final SplashTracker tracker;

    public TrackSplashEvent(SplashTracker splashTracker) {
        Intrinsics.checkParameterIsNotNull(splashTracker, "tracker");
        this.tracker = splashTracker;
    }

    public final Completable invoke(CommonBaseEvent commonBaseEvent) {
        Intrinsics.checkParameterIsNotNull(commonBaseEvent, "event");
        return this.tracker.track(commonBaseEvent);
    }
}
