/*
 * Relays game change events from callers of notify to every current subscriber of observe, through
 * one shared hot subject with no buffering.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.events

import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxGameChangeEvents : GameChangeEvents {
    /**
     * Events pushed while nobody subscribes are dropped, not replayed to later subscribers.
     */
    private val publishSubject: PublishSubject<GameChangeEvent> = PublishSubject.create<GameChangeEvent>()

    override fun notify(gameChangeEvent: GameChangeEvent) {
        publishSubject.onNext(gameChangeEvent)
    }

    override fun observe(): Observable<GameChangeEvent> {
        return publishSubject
    }
}
