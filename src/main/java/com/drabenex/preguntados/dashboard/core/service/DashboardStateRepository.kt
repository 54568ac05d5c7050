/*
 * Declares reactive loading of the saved dashboard state, which may be absent, and saving of it.
 */
package com.drabenex.preguntados.dashboard.core.service

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

interface DashboardStateRepository {
    fun getState(): Maybe<DashboardState>
    fun save(dashboardState: DashboardState): Completable
}
