/*
 * Implements PowerUpEvents with RxJava. notify forwards each PowerUpEvent to a PublishSubject,
 * which delivers it on the notifying thread to the subscribers already attached through observe.
 */
package com.drabenex.preguntados.questionwidgets.infrastructure.powerup.events

import com.drabenex.preguntados.questionwidgets.core.powerup.PowerUpEvent
import com.drabenex.preguntados.questionwidgets.core.powerup.events.PowerUpEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxPowerUpEvents : PowerUpEvents {

    private val subject: PublishSubject<PowerUpEvent> = PublishSubject.create()

    override fun notify(powerUpEvent: PowerUpEvent) {
        subject.onNext(powerUpEvent)
    }

    override fun observe(): Observable<PowerUpEvent> {
        return subject
    }
}
