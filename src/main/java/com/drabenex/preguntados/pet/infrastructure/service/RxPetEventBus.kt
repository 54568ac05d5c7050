/*
 * Passes pet events from notify to observers through one PublishSubject held in memory.
 */
package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.core.service.PetEvent
import com.drabenex.preguntados.pet.core.service.PetEventBus
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

internal class RxPetEventBus : PetEventBus {

    /**
     * A PublishSubject does not replay. Observers receive only events sent after they subscribe,
     * and events sent before any subscription are lost.
     */
    private val petEventPublishSubject: PublishSubject<PetEvent> = PublishSubject.create()

    override fun notify(petEvent: PetEvent) {
        petEventPublishSubject.onNext(petEvent)
    }

    /**
     * The subject is returned as it is, typed as an Observable.
     */
    override fun observe(): Observable<PetEvent> = petEventPublishSubject
}
