/*
 * Holds attempt counts and an optional renewal; construction throws InvalidAttemptsException for
 * negative counts, or for zero available attempts with a free or missing renewal.
 */
package com.drabenex.preguntados.survival.v2.ranking.core.domain.attempts

data class Attempts(
    val maxAttempts: Int,
    val availableAttempts: Int,
    val dailyVideoRewardCap: Int,
    val renewal: Renewal? = null,
    val renewalByVideo: Int? = null
) {
    init {
        if (maxAttempts < 0 || availableAttempts < 0 || isOutOfAttempts())
            throw InvalidAttemptsException()
    }

    /**
     * A priced renewal keeps zero available attempts valid.
     */
    fun isOutOfAttempts(): Boolean = availableAttempts == 0 && isRenewalFree()

    // Also true when there is no renewal at all
    fun isRenewalFree() = renewal?.price == null

    fun hasAvailable() = availableAttempts > 0
}
