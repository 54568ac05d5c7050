/*
 * Sends a dashboard exit event. It reads the current state and keeps it only when the state is
 * trackable. It then tracks the exit and asks the state service to reset. A state that is not
 * trackable produces no event and no reset.
 */
package com.drabenex.preguntados.dashboard.core.action

import com.drabenex.preguntados.dashboard.core.service.DashboardState
import com.drabenex.preguntados.dashboard.core.service.DashboardStateService
import com.drabenex.preguntados.dashboard.core.service.DashboardTracker

import io.reactivex.rxjava3.kotlin.subscribeBy

class TrackDashboardExit(
    private val dashboardStateService: DashboardStateService,
    private val dashboardTracker: DashboardTracker
) {

    operator fun invoke() {
        dashboardStateService.getState()
            .filter { it.trackable }
            .subscribeBy(onSuccess = ::trackAndResetExit)
    }

    private fun trackAndResetExit(it: DashboardState) {
        // The exit event is built from the state before the reset is requested.
        dashboardTracker.trackExit(it)
        dashboardStateService.resetForExit()
    }
}
