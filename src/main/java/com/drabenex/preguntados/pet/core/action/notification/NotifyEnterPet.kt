/*
 * Publishes a PET_ENTER external event on the pet bus, exposed as a Completable.
 */
package com.drabenex.preguntados.pet.core.action.notification

import com.drabenex.preguntados.pet.PetExternalEvent
import com.drabenex.preguntados.pet.core.PetBusNotifier
import io.reactivex.rxjava3.core.Completable

class NotifyEnterPet(private val petBusNotifier: PetBusNotifier) {

    /**
     * defer postpones the notifyPetEvent call until subscription, so nothing is sent before
     * subscribing and each subscription sends the event again.
     */
    operator fun invoke(): Completable =
            Completable.defer { notifyEnter(this) }

    companion object {

        private fun notifyEnter(pet: NotifyEnterPet) =
                pet.petBusNotifier.notifyPetEvent(PetExternalEvent("PET_ENTER"))
    }
}
