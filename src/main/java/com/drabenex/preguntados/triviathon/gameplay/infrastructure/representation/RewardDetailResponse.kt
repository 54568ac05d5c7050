/*
 * Breaks a reward into a subtotal, 0 by default, and a bonus list that is null when absent.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardDetailResponse(@SerializedName("subtotal") val subtotal: Int = 0,
                                         @SerializedName("bonuses") val bonuses: List<BonusResponse>? = null)
