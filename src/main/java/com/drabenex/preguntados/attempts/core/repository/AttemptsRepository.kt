/*
 * Interface for keeping one Attempts value: find may return null, and clean clears it.
 */
package com.drabenex.preguntados.attempts.core.repository

import com.drabenex.preguntados.attempts.core.domain.Attempts

interface AttemptsRepository {

    fun put(attempts: Attempts)

    fun find(): Attempts?

    fun clean()
}
