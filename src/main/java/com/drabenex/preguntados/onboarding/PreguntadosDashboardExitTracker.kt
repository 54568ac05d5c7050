/*
 * Adapts the dashboard's exit-tracking action to DashboardExitTracker by forwarding each
 * invocation unchanged.
 */
package com.drabenex.preguntados.onboarding

import com.drabenex.preguntados.dashboard.core.action.TrackDashboardExit

class PreguntadosDashboardExitTracker(private val trackDashboardExit: TrackDashboardExit) : DashboardExitTracker {
    override fun invoke() {
        trackDashboardExit()
    }
}
