/*
 * Records the pet-started analytics event when the returned Completable is subscribed; a throw
 * from the analytics call surfaces as its error.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.analytics.PetAnalytics
import io.reactivex.rxjava3.core.Completable

class RegisterPetStarted(private val analyticsService: PetAnalytics) {

    operator fun invoke(): Completable {
        return Completable.fromCallable { registerStarted() }
    }

    private fun registerStarted() {
        analyticsService.registerPetStarted()
    }

}
