package com.drabenex.preguntados.ui.dashboard.modes.v3;

import com.drabenex.preguntados.ui.dashboard.modes.DashboardEvent;

import d.d.a.b_2;
import d.d.b.k;
import d.d.b.l;
import d.u;

/**
 * Function adapter from DashboardEvent that refreshes the game-mode buttons only on UPDATED and
 * ignores every other event.
 */
final class DashboardEventListener extends l implements b_2<DashboardEvent, u> {

    final GameModesView gameModesView;

    @Override
    public u a(DashboardEvent dashboardEvent) {
        onDashboardEvent(dashboardEvent);
        return u.a;
    }

    public final void onDashboardEvent(DashboardEvent it) {
        k.b(it, "it");
        if (it == DashboardEvent.UPDATED) {
            this.gameModesView.refreshButtons();
        }
    }

    DashboardEventListener(GameModesView gameModesView) {
        super(1);
        this.gameModesView = gameModesView;
    }
}
