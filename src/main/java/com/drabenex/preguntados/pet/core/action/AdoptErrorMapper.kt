/*
 * Replaces any error with a fresh AdoptPetException, so the original throwable and its message are
 * discarded; Adopt applies it through onErrorResumeNext.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.error.AdoptPetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

object AdoptErrorMapper : Function<Throwable, CompletableSource> {

    private fun toAdoptException(it: Throwable) = Completable.error(AdoptPetException())

    override fun apply(t: Throwable) = toAdoptException(t)

}
