/*
 * Saves and reads one Attempts snapshot; a read may return null.
 */
package com.drabenex.preguntados.survivalarena.core.repository

import com.drabenex.preguntados.survivalarena.core.domain.attempts.Attempts

interface AttemptsRepository {
    fun get(): Attempts?
    fun save(attempts: Attempts)
}
