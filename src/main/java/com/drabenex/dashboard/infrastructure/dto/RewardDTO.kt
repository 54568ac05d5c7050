/*
 * A reward mapped by Gson, holding a currency type name and an amount, and converted to Reward.
 */
package com.drabenex.dashboard.infrastructure.dto

import com.drabenex.dashboard.domain.model.Currency
import com.drabenex.dashboard.domain.model.Reward
import com.google.gson.annotations.SerializedName

data class RewardDTO(

    @SerializedName("type")
    val type: String,
    @SerializedName("amount")
    val amount: Int
) {
    fun toReward() = Reward(parseCurrency(type), amount)

    /**
     * Throws IllegalArgumentException when the name does not exactly match a Currency constant.
     */
    internal fun parseCurrency(name: String) = Currency.valueOf(name)

}
