/*
 * Keeps at most one Clock in memory: find returns null until put runs, and each put replaces it.
 */
package com.drabenex.clock.infrastructure.repository

import com.drabenex.clock.core.domain.Clock
import com.drabenex.clock.core.repository.ClockRepository

class InMemoryClockRepository : ClockRepository {

    private var clock: Clock? = null

    override fun find() = clock

    override fun put(clock: Clock) {
        this.clock = clock
    }

}
