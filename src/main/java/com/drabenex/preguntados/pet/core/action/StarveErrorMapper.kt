/*
 * Replaces any error with a new StarveException, dropping the original throwable and its message;
 * Starve applies it via onErrorResumeNext.
 */
package com.drabenex.preguntados.pet.core.action

import com.drabenex.preguntados.pet.core.error.StarveException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.functions.Function

object StarveErrorMapper : Function<Throwable, CompletableSource> {

    private fun toStarveException(it: Throwable) = Completable.error(StarveException())

    override fun apply(t: Throwable) = toStarveException(t)

}
