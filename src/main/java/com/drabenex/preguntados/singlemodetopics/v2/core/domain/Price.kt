/*
 * An amount of one currency. isVideoReward checks for the VIDEO_REWARD currency.
 */
package com.drabenex.preguntados.singlemodetopics.v2.core.domain

import java.io.Serializable

data class Price(val currency: Currency, val amount: Long) : Serializable {

    fun isVideoReward(): Boolean = currency == Currency.VIDEO_REWARD
}
