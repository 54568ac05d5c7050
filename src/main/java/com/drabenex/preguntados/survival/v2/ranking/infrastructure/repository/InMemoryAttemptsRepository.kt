/*
 * Holds at most one Attempts value in memory for the life of this instance; put overwrites it,
 * find returns it, and find gives null before any put or after clean.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.repository

import com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts.Attempts
import com.drabenex.preguntados.survival.v2.ranking.core.repository.AttemptsRepository

class InMemoryAttemptsRepository : AttemptsRepository {

    private var attempts: Attempts? = null
    override fun clean() {
        attempts = null
    }

    override fun find(): Attempts? = attempts

    override fun put(attempts: Attempts) {
        this.attempts = attempts

    }
}
