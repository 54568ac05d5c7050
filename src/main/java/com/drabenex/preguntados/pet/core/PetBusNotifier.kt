/*
 * Contract for publishing a PetExternalEvent, with the outcome reported as a Completable.
 */
package com.drabenex.preguntados.pet.core

import com.drabenex.preguntados.pet.PetExternalEvent
import io.reactivex.rxjava3.core.Completable

interface PetBusNotifier {

    fun notifyPetEvent(event: PetExternalEvent): Completable

}
