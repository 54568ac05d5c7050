/*
 * Keeps the last saved dashboard state in a field for the life of this instance. Reads run lazily
 * on subscription.
 */
package com.drabenex.preguntados.dashboard.infrastructure.repository

import com.drabenex.preguntados.dashboard.core.service.DashboardState
import com.drabenex.preguntados.dashboard.core.service.DashboardStateRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe

class InMemoryDashboardStateRepository : DashboardStateRepository {

    private var state: DashboardState? = null

    /**
     * Completes empty while the state is still null, that is, before the first save.
     */
    override fun getState(): Maybe<DashboardState> = Maybe.fromCallable { readState() }

    private fun readState() = state

    override fun save(state: DashboardState): Completable = Completable.fromRunnable { writeState(state) }

    private fun writeState(state: DashboardState) {
        this.state = state
    }

}
