package com.drabenex.preguntados.ranking.v4.clock.infrastructure

import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import ht.b_2
import ht.l_2

interface ClockRepository {

    /**
     * ConfigClockService reads from here and stores the ServerClock built in setGameTime.
     */
    fun find(): l_2<Clock>

    fun put(clock: Clock): b_2
}
