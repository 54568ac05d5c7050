/*
 * A no-argument function that builds a new TabChangedObserver on every invoke;
 * DashboardTrackerFactory's lazy calls it once, so that path yields a single observer.
 */
package com.drabenex.preguntados.dashboard.infrastructure.tracker;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TabChangedObserverFactory extends Lambda<TabChangedObserver> implements Function0<TabChangedObserver> {
    public static final TabChangedObserverFactory INSTANCE = new TabChangedObserverFactory();

    TabChangedObserverFactory() {
        super(0);
    }

    @Override
    public final TabChangedObserver invoke() {
        return new TabChangedObserver();
    }
}
