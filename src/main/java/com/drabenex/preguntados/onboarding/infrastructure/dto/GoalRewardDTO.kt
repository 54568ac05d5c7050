/*
 * Maps one goal reward JSON entry, which holds a currency name and an amount, to the domain
 * GoalReward.
 */
package com.drabenex.preguntados.onboarding.infrastructure.dto

import com.drabenex.preguntados.onboarding.domain.model.Currency
import com.drabenex.preguntados.onboarding.domain.model.GoalReward
import com.google.gson.annotations.SerializedName

data class GoalRewardDTO(@SerializedName("type")
                         val type: String,
                         @SerializedName("amount")
                         val amount: Int) {
    fun toGoalReward(): GoalReward {
        // The type must exactly match a Currency constant, or valueOf throws
        // IllegalArgumentException.
        return GoalReward(Currency.valueOf(type), amount)
    }
}
