/*
 * Contract pairing a read-only Clock property with setGameTime, which accepts a Time.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.service

import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.time.Time

interface GameClock {

    val clock: Clock

    fun setGameTime(time: Time)
}
