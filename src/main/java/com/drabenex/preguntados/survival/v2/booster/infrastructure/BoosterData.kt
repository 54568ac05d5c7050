/*
 * Gson model of the booster response, holding the nested price under "booster_price" and the score
 * under "boostable_score".
 */
package com.drabenex.preguntados.survival.v2.booster.infrastructure

import com.google.gson.annotations.SerializedName

data class BoosterData(
    @SerializedName("booster_price") val boostPrice: BoostPriceData,
    @SerializedName("boostable_score") val boostableScore: Int
)
