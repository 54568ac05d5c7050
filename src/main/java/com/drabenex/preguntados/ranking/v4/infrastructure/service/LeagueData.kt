/*
 * Gson model of a league, with its name plus ascend and descend zones, either of which may be
 * null.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class LeagueData(
    @SerializedName("name") val name: String,
    @SerializedName("ascend") val ascendingZone: RankingZone?,
    @SerializedName("descend") val descendingZone: RankingZone?
)
