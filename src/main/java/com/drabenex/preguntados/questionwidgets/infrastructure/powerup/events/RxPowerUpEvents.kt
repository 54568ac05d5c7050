package com.drabenex.preguntados.questionwidgets.infrastructure.powerup.events

import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import com.drabenex.preguntados.questionwidgets.core.powerup.events.PowerUpEvents
import ht.u_2
import ju.d

/**
 * observe returns the subject that notify feeds, so each instance is a separate power-up stream.
 */
class RxPowerUpEvents : PowerUpEvents {

    private val subject: d<PowerUpEvent> = d.c()

    override fun notify(powerUpEvent: PowerUpEvent) {
        subject.onNext(powerUpEvent)
    }

    override fun observe(): u_2<PowerUpEvent> {
        return subject
    }
}
