/*
 * Exposes the current clock and lets callers set the reference game time.
 */
package com.drabenex.preguntados.ranking.v4.clock

import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import com.drabenex.preguntados.time.Time

interface ClockService {

    val clock: Clock

    fun setGameTime(gameTime: Time)
}
