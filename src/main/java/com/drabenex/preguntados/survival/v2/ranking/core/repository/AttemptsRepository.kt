/*
 * Contract for an Attempts store: find reads it as nullable, put writes it and clean is declared
 * for clearing.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.repository

import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts

interface AttemptsRepository {

    fun find(): Attempts?

    fun put(attempts: Attempts)

    fun clean()
}
