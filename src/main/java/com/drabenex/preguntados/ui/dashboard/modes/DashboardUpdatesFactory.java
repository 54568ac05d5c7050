/*
 * Process-wide holder whose create() returns the same DashboardUpdates on every call, built on
 * first use, so producers and observers share one event stream.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class DashboardUpdatesFactory {
    public static final DashboardUpdatesFactory INSTANCE;
    private static final Lazy dashboardUpdatesLazy;

    private DashboardUpdatesFactory() {
    }

    public static final DashboardUpdates create() {
        return INSTANCE.getDashboardUpdates();
    }

    private final DashboardUpdates getDashboardUpdates() {
        return (DashboardUpdates) dashboardUpdatesLazy.getValue();
    }

    static {
        DashboardUpdatesFactory dashboardUpdatesFactory = new DashboardUpdatesFactory();
        INSTANCE = dashboardUpdatesFactory;
        // Kotlin's default lazy is synchronized, so concurrent first calls to create() still build
        // only one DashboardUpdates.
        dashboardUpdatesLazy = LazyKt.lazy(DashboardUpdatesSupplier.INSTANCE);
    }
}
