/*
 * Maps a mission reward JSON entry, which holds a currency name and an amount, to the domain
 * MissionReward.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.Currency
import com.drabenex.preguntados.onboarding.domain.model.MissionReward
import com.google.gson.annotations.SerializedName

data class MissionRewardDTO(@SerializedName("type")
                            val type: String,
                            @SerializedName("amount")
                            val amount: Int) {
    fun toReward(): MissionReward {
        // The type must match a Currency constant exactly, or valueOf throws. The amount is passed
        // without any range check.
        return MissionReward(Currency.valueOf(type), amount)
    }
}
