/*
 * Internal Gson model of a league: name maps to the LeagueName domain type, and either the ascend
 * or the descend zone may be null.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.google.gson.annotations.SerializedName

internal data class LeagueData(
    @SerializedName("name") val name: LeagueName,
    @SerializedName("ascend") val ascendingZone: RankingZone?,
    @SerializedName("descend") val descendingZone: RankingZone?
)
