/*
 * Gson shape of a premium roulette spin result: a pocket id and its reward.
 */
package com.drabenex.preguntados.bonusroulette.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

class PocketResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("reward")
    val reward: RewardResponse
)
