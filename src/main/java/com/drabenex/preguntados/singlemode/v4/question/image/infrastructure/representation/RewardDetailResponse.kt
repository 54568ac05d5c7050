/*
 * Splits a reward into an integer subtotal and an optional list of bonuses, both decoded by Gson.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.infrastructure.representation

import com.google.gson.annotations.SerializedName

data class RewardDetailResponse(
        @SerializedName("subtotal")
        val subtotal: Int = 0,
        @SerializedName("bonuses")
        val bonuses: List<BonusResponse>? = null)
