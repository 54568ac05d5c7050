/*
 * Swaps any error from the rescue chain for a new BuyPetException, giving callers one error type
 * and discarding the original Throwable.
 */
package com.drabenex.preguntados.pet.core.action.economy

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.error.BuyPetException

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource

import io.reactivex.rxjava3.functions.Function

internal object RescuePetErrorFallback : Function<Throwable, SingleSource<out Status>> {
    override fun apply(t: Throwable): SingleSource<out Status> {
        return Single.error(BuyPetException())
    }
}
