/*
 * Non-negative credit balance; consume returns a new Credits with the amount subtracted.
 */
package com.drabenex.extrachance.core.domain.model

import com.drabenex.extrachance.core.domain.exception.NotEnoughCreditsException

data class Credits(val balance: Long = 0) {

    init {
        require(balance >= 0)
    }

    fun consume(amount: Credits): Credits {
        // Credits(3).consume(Credits(5)) throws NotEnoughCreditsException before the constructor's
        // require could fail.
        if (!isEnoughFor(amount)) throw NotEnoughCreditsException()
        return Credits(balance - amount.balance)
    }

    fun isEnoughFor(amount: Credits) = balance - amount.balance >= 0

}
