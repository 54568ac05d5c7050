/*
 * Reward of a pocket as read by Gson; type stays a raw string until toRewardType maps it.
 */
package com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardResponse(@SerializedName("quantity") val quantity: Int,
                          @SerializedName("type") val type: String) : Serializable
