package com.drabenex.preguntados.tugofwar.v1.presentation.navigation.event

import io.reactivex.rxjava3.core.Observable
import ju.d

class RxNavigationEvents {
    private val publishSubject: d<NavigationEvent> = d.c()

    /**
     * Every observer currently subscribed through observe() receives this event from the one
     * shared subject.
     */
    fun notify(gameChangeEvent: NavigationEvent) {
        publishSubject.onNext(gameChangeEvent)
    }

    fun observe(): Observable<NavigationEvent> = publishSubject
}
