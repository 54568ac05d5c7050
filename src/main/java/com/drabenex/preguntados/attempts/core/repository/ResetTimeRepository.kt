/*
 * Interface for keeping one ResetTime: put stores it, find may return null, and clean clears it.
 */
package com.drabenex.preguntados.attempts.core.repository

import com.drabenex.preguntados.attempts.core.domain.ResetTime

interface ResetTimeRepository {

    fun put(resetTime: ResetTime): Unit

    fun find(): ResetTime?

    fun clean(): Unit
}
