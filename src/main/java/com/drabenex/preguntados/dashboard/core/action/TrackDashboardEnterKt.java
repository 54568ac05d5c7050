/*
 * Treats the dashboard as ready only when its pills, event games, popup games and banner are all
 * non-null.
 */
package com.drabenex.preguntados.dashboard.core.action;

import com.drabenex.preguntados.dashboard.core.service.DashboardState;

public final class TrackDashboardEnterKt {
    static final boolean isDashboardReady(DashboardState dashboardState) {
        return dashboardState.getPills() != null && dashboardState.getEventsGames() != null && dashboardState.getPopupGames() != null && dashboardState.getBanner() != null;
    }
}
