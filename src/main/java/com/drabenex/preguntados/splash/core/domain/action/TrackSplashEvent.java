package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.gamescommon.analyticsevent.CommonBaseEvent;
import com.drabenex.preguntados.splash.core.tracker.SplashTracker;

import k.a.b;

public final class TrackSplashEvent {
    private final SplashTracker tracker;

    public TrackSplashEvent(SplashTracker splashTracker) {
        m.f0.d.m.c(splashTracker, "tracker");
        this.tracker = splashTracker;
    }

    /**
     * Passes the event to the tracker as is and returns its result.
     */
    public final b invoke(CommonBaseEvent commonBaseEvent) {
        m.f0.d.m.c(commonBaseEvent, "event");
        return this.tracker.track(commonBaseEvent);
    }
}
