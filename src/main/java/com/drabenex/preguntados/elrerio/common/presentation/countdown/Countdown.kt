/*
 * Time left until a deadline, in milliseconds. fromDelta clamps a deadline that has already passed
 * to zero, so start 5000 and end 3000 give 0.
 */
package com.drabenex.preguntados.elrerio.common.presentation.countdown

import java.io.Serializable
import kotlin.math.max

data class Countdown(
    val timeToFinishInMillis: Long
) : Serializable {

    companion object {
        fun fromDelta(startMillis: Long, endMillis: Long): Countdown {
            val delta = max(endMillis - startMillis, 0L)
            return Countdown(delta)
        }
    }

}
