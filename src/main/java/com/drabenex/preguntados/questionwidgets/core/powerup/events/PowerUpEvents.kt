package com.drabenex.preguntados.questionwidgets.core.powerup.events

import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import ht.u_2

/**
 * Power-up events pass from notify callers to observers of observe().
 */
interface PowerUpEvents {
    fun notify(powerUpEvent: PowerUpEvent)

    fun observe(): u_2<PowerUpEvent>
}
