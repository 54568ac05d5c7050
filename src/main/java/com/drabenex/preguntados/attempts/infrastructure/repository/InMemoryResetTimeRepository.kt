/*
 * Holds one ResetTime in a field. put overwrites any earlier value, clean sets it back to null,
 * and find returns whatever is held, possibly null.
 */
package com.drabenex.preguntados.attempts.infrastructure.repository

import com.drabenex.preguntados.attempts.core.domain.ResetTime
import com.drabenex.preguntados.attempts.core.repository.ResetTimeRepository

class InMemoryResetTimeRepository : ResetTimeRepository {

    private var resetTime: ResetTime? = null

    override fun find(): ResetTime? = resetTime

    override fun put(resetTime: ResetTime) {
        this.resetTime = resetTime
    }

    override fun clean() {
        resetTime = null
    }
}
