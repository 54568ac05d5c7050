/*
 * Publishes pet events through notify and exposes them as an Observable via observe.
 */
package com.drabenex.preguntados.pet.core.service

import io.reactivex.rxjava3.core.Observable

interface PetEventBus {
    fun observe(): Observable<PetEvent>
    fun notify(event: PetEvent)
}
