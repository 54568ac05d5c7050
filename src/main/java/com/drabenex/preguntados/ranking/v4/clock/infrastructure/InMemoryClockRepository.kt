package com.drabenex.preguntados.ranking.v4.clock.infrastructure

import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import ht.b_2
import ht.l_2

class InMemoryClockRepository : ClockRepository {

    /**
     * Holds one clock; each put overwrites the last, and find yields l_2.m() before any put.
     */
    private var clock: Clock? = null

    override fun find(): l_2<Clock> {
        return clock?.let { l_2.y(it) } ?: l_2.m()
    }

    override fun put(clock: Clock): b_2 = b_2.A {
        this@InMemoryClockRepository.clock = clock
    }

}
