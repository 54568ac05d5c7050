/*
 * Wraps a time, throwing InvalidResetTimeException when the clock already reads later; a time
 * equal to now passes.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts

import com.drabenex.preguntados.survival.v2.core.domain.Clock
import com.drabenex.preguntados.time.Time

class ResetTime(val time: Time, clock: Clock) {

    init {
        if (clock.now().isAfter(time))
            throw InvalidResetTimeException()
    }

}
