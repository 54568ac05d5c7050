/*
 * Supplies the available arena together with its attempts as a single RxJava result, which emits
 * either one value or an error.
 */
package com.drabenex.preguntados.survivalarena.core.domain

import com.drabenex.preguntados.survivalarena.core.domain.attempts.Attempts

import io.reactivex.rxjava3.core.Single

interface ArenaService {
    fun getAvailableConfiguration(): Single<Configuration>

    data class Configuration(val arena: Arena, val attempts: Attempts)
}
