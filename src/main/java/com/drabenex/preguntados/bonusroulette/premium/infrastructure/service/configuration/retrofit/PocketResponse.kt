/*
 * One pocket of the configuration response, read by Gson: a numeric id and the reward it holds.
 */
package com.drabenex.preguntados.bonusroulette.premium.infrastructure.service.configuration.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PocketResponse(@SerializedName("id") val id: Long,
                          @SerializedName("reward") val reward: RewardResponse) : Serializable
