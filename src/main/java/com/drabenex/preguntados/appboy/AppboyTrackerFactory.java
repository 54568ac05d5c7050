/*
 * Hands out one AppboyTracker per process, created on the first provide() call through Kotlin's
 * lazy delegate, whose default mode synchronizes so that concurrent first calls build only one
 * tracker.
 */
package com.drabenex.preguntados.appboy;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppboyTrackerFactory {
    public static final AppboyTrackerFactory INSTANCE = new AppboyTrackerFactory();
    private static final Lazy trackerDelegate = LazyKt.lazy(TrackerInitializer.INSTANCE);

    private AppboyTrackerFactory() {
    }

    private final AppboyTracker getTracker() {
        return (AppboyTracker) trackerDelegate.getValue();
    }

    public static final AppboyTracker provide() {
        return INSTANCE.getTracker();
    }
}
