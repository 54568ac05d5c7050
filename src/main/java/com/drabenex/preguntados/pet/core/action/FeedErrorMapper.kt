/*
 * Replaces any error with a new FeedPetException, discarding the original throwable; Feed applies
 * it through onErrorResumeNext.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.error.FeedPetException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

object FeedErrorMapper : Function<Throwable, CompletableSource> {

    private fun toFeedException(it: Throwable) = Completable.error(FeedPetException())

    override fun apply(t: Throwable) = toFeedException(t)

}
