/*
 * Reports the module's time-analyzing flag; fromCallable reads it again on each subscription
 * rather than once at construction.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.PetModule
import io.reactivex.rxjava3.core.Single

class IsTimeAnalyzingEnabled(private val petModule: PetModule) {

    operator fun invoke(): Single<Boolean> = Single.fromCallable { readTimeAnalyzingFlag() }

    private fun readTimeAnalyzingFlag() = petModule.isTimeAnalyzingFeatureEnabled

}
