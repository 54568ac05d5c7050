/*
 * A currency plus a Long amount, serializable along with the attempts data.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.domain

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.attempts.Currency
import java.io.Serializable

data class Price(val currency: Currency, val amount: Long) : Serializable {

    /**
     * True only for VIDEO_REWARD, whatever the amount.
     */
    fun isVideoReward(): Boolean = currency == Currency.VIDEO_REWARD
}
