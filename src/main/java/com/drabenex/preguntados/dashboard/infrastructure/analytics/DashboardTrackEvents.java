/*
 * Holds the single user-info key recorded for the first dashboard load and exposes it both through
 * the singleton getter and as the array of sampled keys.
 */
package com.drabenex.preguntados.dashboard.infrastructure.analytics;

import com.drabenex.preguntados.analytics.amplitude.PreguntadosUserInfoKey;
import com.drabenex.useranalytics.UserInfoKey;

public final class DashboardTrackEvents {
    public static final DashboardTrackEvents INSTANCE = new DashboardTrackEvents();
    private static final PreguntadosUserInfoKey firstDashboard = new PreguntadosUserInfoKey("cnv_first_dashboard_load");

    private DashboardTrackEvents() {
    }

    public final PreguntadosUserInfoKey getFirstDashboard() {
        return firstDashboard;
    }

    /**
     * Returns a new one-element array on each call, so a caller that changes it cannot alter what
     * later callers get.
     */
    public static final UserInfoKey[] getSampledInfoKeys() {
        return new UserInfoKey[]{firstDashboard};
    }
}
