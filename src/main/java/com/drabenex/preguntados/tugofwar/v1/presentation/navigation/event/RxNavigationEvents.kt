/*
 * Relays navigation events through a hot PublishSubject: notify delivers an event only to current
 * subscribers, so anyone subscribing later misses earlier events.
 */
package com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

class RxNavigationEvents {
    private val publishSubject: PublishSubject<NavigationEvent> = PublishSubject.create()

    fun notify(gameChangeEvent: NavigationEvent) {
        publishSubject.onNext(gameChangeEvent)
    }

    fun observe(): Observable<NavigationEvent> = publishSubject
}
