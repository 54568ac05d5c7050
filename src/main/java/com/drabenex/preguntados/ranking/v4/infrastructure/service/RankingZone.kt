/*
 * Names a ranking zone and its integer threshold, bound by Gson to the name and threshold keys.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class RankingZone(
    @SerializedName("name")
    val name: String,
    @SerializedName("threshold")
    val threshold: Int
)
