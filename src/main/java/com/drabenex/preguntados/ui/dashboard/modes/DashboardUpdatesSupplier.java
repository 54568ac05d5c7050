/*
 * Kotlin no-argument function object that builds a new DashboardUpdates on each invoke.
 * DashboardUpdatesFactory wraps it in a Lazy, so in practice it runs once.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DashboardUpdatesSupplier extends Lambda<DashboardUpdates> implements Function0<DashboardUpdates> {
    public static final DashboardUpdatesSupplier INSTANCE;

    @Override
    public final DashboardUpdates invoke() {
        return new DashboardUpdates();
    }

    DashboardUpdatesSupplier() {
        // Arity 0 matches Function0.
        super(0);
    }

    static {
        DashboardUpdatesSupplier dashboardUpdatesSupplier = new DashboardUpdatesSupplier();
        INSTANCE = dashboardUpdatesSupplier;
    }
}
