/*
 * Power-up event channel: notify publishes one event, and observe returns the stream that delivers
 * it.
 */
package com.drabenex.preguntados.questionwidgets.core.powerup.events

import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import io.reactivex.rxjava3.core.Observable

interface PowerUpEvents {
    fun notify(powerUpEvent: PowerUpEvent)

    fun observe(): Observable<PowerUpEvent>
}
