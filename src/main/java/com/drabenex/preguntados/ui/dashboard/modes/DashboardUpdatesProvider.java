/*
 * A singleton zero-argument factory that builds a DashboardUpdates only when invoked.
 */
package com.drabenex.preguntados.ui.dashboard.modes;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DashboardUpdatesProvider extends Lambda<DashboardUpdates> implements Function0<DashboardUpdates> {
    public static final DashboardUpdatesProvider INSTANCE = new DashboardUpdatesProvider();

    @Override
    public final DashboardUpdates invoke() {
        // There is no caching, so each call yields a distinct instance.
        return new DashboardUpdates();
    }

    DashboardUpdatesProvider() {
        super(0);
    }
}
