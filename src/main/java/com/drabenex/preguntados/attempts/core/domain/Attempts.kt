/*
 * Holds attempt counts, video-renewal settings and an optional renewal price. Construction throws
 * on any negative count, or on zero available with no price.
 */
package com.drabenex.preguntados.attempts.core.domain

import com.drabenex.preguntados.attempts.core.domain.error.InvalidAttemptsException

data class Attempts(val total: Int,
                    val available: Int,
                    val amountRenewByVideo: Int,
                    val dailyVideoRewardCap: Int,
                    val price: Price? = null) {

    init {
        // Zero available passes only when a price exists, so a Price with available 0 is valid.
        if (total < 0 || available < 0 || isEmpty())
            throw InvalidAttemptsException()
    }

    fun isEmpty() = available == 0 && hasNoPrice()

    fun hasNoPrice() = price == null

    fun hasAvailable() = this.available > 0

    fun isFull() = this.available == this.total
}
