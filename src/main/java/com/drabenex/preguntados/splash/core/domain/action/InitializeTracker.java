package com.drabenex.preguntados.splash.core.domain.action;

import com.drabenex.preguntados.splash.core.tracker.SplashTracker;

import k.a.b;

public final class InitializeTracker {
    private final SplashTracker tracker;

    public InitializeTracker(SplashTracker splashTracker) {
        m.f0.d.m.c(splashTracker, "tracker");
        this.tracker = splashTracker;
    }

    /**
     * Returns the tracker's start result unchanged. Nothing else happens here.
     */
    public final b invoke() {
        return this.tracker.start();
    }
}
