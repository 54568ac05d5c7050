/*
 * Gson model of one roulette pocket, pairing its numeric id with the reward it grants.
 */
package com.drabenex.preguntados.bonusroulette.premium.v3.infrastructure.service.configuration.retrofit

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PocketResponse(@SerializedName("id") val id: Long,
                          @SerializedName("reward") val reward: RewardResponse) : Serializable
