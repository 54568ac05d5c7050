package com.drabenex.preguntados.pet.infrastructure.service

import com.drabenex.preguntados.pet.core.service.PetEvent
import com.drabenex.preguntados.pet.core.service.PetEventBus
import ht.u_2
import ju.d

internal class RxPetEventBus : PetEventBus {

    /**
     * This is the one stream behind both notify() and observe().
     */
    private val petEventPublishSubject: d<PetEvent> = d.c()

    override fun notify(petEvent: PetEvent) {
        petEventPublishSubject.onNext(petEvent)
    }

    /**
     * Returns the field itself, so every observer shares the stream that notify() feeds.
     */
    override fun observe(): u_2<PetEvent> = petEventPublishSubject
}
