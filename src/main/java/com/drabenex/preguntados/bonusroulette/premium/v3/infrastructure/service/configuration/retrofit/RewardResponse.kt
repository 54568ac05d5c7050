/*
 * Gson model of a reward. Its type stays a raw string until toRewardType checks it.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class RewardResponse(@SerializedName("quantity") val quantity: Int,
                          @SerializedName("type") val type: String) : Serializable
