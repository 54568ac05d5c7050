/*
 * Error handler for onErrorResumeNext that drops whatever throwable arrived and resumes with a
 * fresh LevelUpException error.
 */
package com.drabenex.preguntados.pet.core.action.level

import com.drabenex.preguntados.pet.core.domain.Status
import com.drabenex.preguntados.pet.core.error.LevelUpException
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

object LevelUpErrorFallback : Function<Throwable, SingleSource<out Status>> {

    /**
     * The incoming throwable t is not passed to the new exception, so subscribers never see its
     * message or cause.
     */
    override fun apply(t: Throwable): SingleSource<out Status> =
            Single.error(LevelUpException())

}
