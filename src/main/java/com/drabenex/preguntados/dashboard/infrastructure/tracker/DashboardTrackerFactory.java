/*
 * Hands out one shared TabChangedObserver, created by TabChangedObserverFactory on the first
 * getTabChangedObserver call and returned by every later call.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DashboardTrackerFactory {
    public static final DashboardTrackerFactory INSTANCE = new DashboardTrackerFactory();
    /**
     * Kotlin's default lazy synchronizes the first creation across threads.
     */
    private static final Lazy tabChangedObserverDelegate = LazyKt.lazy(TabChangedObserverFactory.INSTANCE);

    private DashboardTrackerFactory() {
    }

    public final TabChangedObserver getTabChangedObserver() {
        return (TabChangedObserver) tabChangedObserverDelegate.getValue();
    }
}
