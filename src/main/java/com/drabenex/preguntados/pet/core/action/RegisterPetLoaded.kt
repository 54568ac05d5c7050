/*
 * Records the pet-loaded analytics event lazily: nothing is sent until the returned Completable is
 * subscribed, and each subscription sends it again.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import io.reactivex.rxjava3.core.Completable

class RegisterPetLoaded(private val analytics: PetAnalytics) {

    operator fun invoke(): Completable {
        return Completable.fromCallable { registerLoaded() }
    }

    private fun registerLoaded() {
        analytics.registerPetLoaded()
    }

}
