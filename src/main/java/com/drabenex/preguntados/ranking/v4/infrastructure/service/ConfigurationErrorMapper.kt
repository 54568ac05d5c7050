/*
 * Turns any error into a Completable failing with a fresh ConfigurationException, discarding the
 * original throwable and its cause.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.drabenex.preguntados.ranking.v4.core.domain.exception.ConfigurationException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

object ConfigurationErrorMapper : Function<Throwable, Completable> {

    override fun apply(t: Throwable): Completable {
        return Completable.error(ConfigurationException())
    }

}
