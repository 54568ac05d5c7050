/*
 * Holds a classic game attempt allowance with a maximum, an expiration date and a minimum crown
 * count; callers consume attempts with reduceAttempts and check exhaustion or expiry.
 */
package com.drabenex.preguntados.ranking.v4.core.domain.event.cap

import com.drabenex.preguntados.ranking.v4.clock.domain.Clock
import com.drabenex.preguntados.time.Time

data class ClassicGameCap(
    val maxAttempts: Int,
    private var currentRemainingAttempts: Int,
    private val expirationDate: Time,
    val minCrownsNeeded: Int
) {
    /**
     * Each failed check throws IllegalArgumentException, so remaining attempts start between 0 and
     * maxAttempts inclusive.
     */
    init {
        require(maxAttempts >= 0)
        require(currentRemainingAttempts >= 0)
        require(currentRemainingAttempts <= maxAttempts)
        require(minCrownsNeeded >= 0)
    }

    val remainingAttempts: Int
        get() = currentRemainingAttempts

    fun hasConsumedAllAttempts(): Boolean {
        return remainingAttempts == 0
    }

    /**
     * The cap counts as expired once the expiration date is before the clock's current time.
     */
    fun isExpired(clock: Clock): Boolean {
        return expirationDate.isBefore(clock.now())
    }

    fun reduceAttempts() {
        currentRemainingAttempts--
    }
}
