/*
 * Adapts the dashboard update stream to GameModesView: each event passed to invoke is checked, and
 * only UPDATED makes the owning view refresh its buttons; other events are ignored.
 */
package com.drabenex.preguntados.ui.dashboard.modes.v3;

import com.drabenex.preguntados.ui.dashboard.modes.DashboardEvent;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class DashboardEventListener extends Lambda<Unit> implements Function1<DashboardEvent, Unit> {

    final GameModesView gameModesView;

    @Override
    public Unit invoke(DashboardEvent dashboardEvent) {
        onDashboardEvent(dashboardEvent);
        return Unit.INSTANCE;
    }

    public final void onDashboardEvent(DashboardEvent it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        if (it == DashboardEvent.UPDATED) {
            this.gameModesView.refreshButtons();
        }
    }

    DashboardEventListener(GameModesView gameModesView) {
        // The 1 is the function's arity, matching the single DashboardEvent parameter.
        super(1);
        this.gameModesView = gameModesView;
    }
}
