/*
 * Tracks a capped number of attempts with an expiry date and a minimum crown count; callers
 * decrement attempts and check exhaustion or expiry against a Clock.
 */
package com.drabenex.preguntados.ranking.v2.core.domain.event.cap

import com.drabenex.preguntados.ranking.v2.clock.domain.Clock
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

data class ClassicGameCap(
        val maxAttempts: Int,
        private var currentRemainingAttempts: Int,
        private val expirationDate: DateTime,
        val minCrownsNeeded: Int
) {
    /**
     * Construction throws IllegalArgumentException unless all counts are non-negative and
     * remaining attempts do not exceed maxAttempts.
     */
    init {
        require(maxAttempts >= 0)
        require(currentRemainingAttempts >= 0 && currentRemainingAttempts <= maxAttempts)
        require(minCrownsNeeded >= 0)
    }

    fun getRemainingAttempts(): Int {
        return currentRemainingAttempts
    }

    fun hasConsumedAllAttempts(): Boolean {
        return getRemainingAttempts() == 0
    }

    fun isExpired(clock: Clock): Boolean {
        return expirationDate.isBefore(clock.now().withZone(DateTimeZone.UTC))
    }

    fun reduceAttempts() {
        currentRemainingAttempts--
    }
}
