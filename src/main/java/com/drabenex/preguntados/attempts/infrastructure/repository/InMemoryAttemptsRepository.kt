/*
 * Keeps a single Attempts value in memory. put replaces it, clean drops it, and find returns null
 * until the first put or after clean.
 */
package com.drabenex.preguntados.attempts.infrastructure.repository

import com.drabenex.preguntados.attempts.core.domain.Attempts
import com.drabenex.preguntados.attempts.core.repository.AttemptsRepository

class InMemoryAttemptsRepository : AttemptsRepository {

    private var attempts: Attempts? = null

    override fun find(): Attempts? = attempts

    override fun put(attempts: Attempts) {
        this.attempts = attempts
    }

    override fun clean() {
        attempts = null
    }
}
