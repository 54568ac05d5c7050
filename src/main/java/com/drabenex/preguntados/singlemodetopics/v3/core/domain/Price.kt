/*
 * An amount in a given currency; isVideoReward tells whether that currency is VIDEO_REWARD.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.domain

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.attempts.Currency

data class Price(val currency : Currency, val amount : Long){

    fun isVideoReward(): Boolean {
        return currency == Currency.VIDEO_REWARD
    }

}
