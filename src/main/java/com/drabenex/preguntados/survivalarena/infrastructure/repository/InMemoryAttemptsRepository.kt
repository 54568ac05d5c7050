/*
 * Keeps a single Attempts value in memory; each save overwrites the previous one, and get yields
 * null until the first save.
 */
package com.drabenex.preguntados.survivalarena.infrastructure.repository

import com.drabenex.preguntados.survivalarena.core.domain.attempts.Attempts
import com.drabenex.preguntados.survivalarena.core.repository.AttemptsRepository

class InMemoryAttemptsRepository : AttemptsRepository {

    private var attemptsRepository: Attempts? = null

    override fun save(attempts: Attempts) {
        attemptsRepository = attempts
    }

    override fun get(): Attempts? {
        return attemptsRepository
    }
}
