/*
 * Carries attempt counts, server and reset times and renewal options as one immutable value.
 */
package com.drabenex.preguntados.survivalarena.core.domain.attempts

import com.drabenex.preguntados.time.Time

data class Attempts(
    val total: Int,
    val available: Int,
    val dailyVideoRewardsCap: Int,
    val serverTime: Time,
    val resetTime: Time?,
    val renewalPrice: Renewal?,
    val amountRenewedByVideo: Int?
) {
    /**
     * False for zero and for negative counts.
     */
    fun hasAvailable(): Boolean = available > 0
}
