/*
 * One reward entry from the response; parseReward turns type and amount into a Reward.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.drabenex.preguntados.survival.v2.core.domain.RewardType
import com.google.gson.annotations.SerializedName

data class RewardData(

    @SerializedName("type")
    val type: RewardType,

    @SerializedName("amount")
    val amount: Long
)
