/*
 * Gson-mapped spin result body: pocket id and its reward, from JSON fields id and reward.
 */
package com.drabenex.preguntados.bonusroulette.v3.infrastructure.service

import com.google.gson.annotations.SerializedName

class PocketResponse(@SerializedName("id") val id: Long,
                     @SerializedName("reward") val reward: RewardResponse)
