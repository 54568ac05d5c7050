/*
 * Gson-mapped zone pairing a league name with an integer threshold, read from the "name" and
 * "threshold" keys.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.drabenex.preguntados.ranking.v2.core.domain.league.LeagueName
import com.google.gson.annotations.SerializedName

internal data class RankingZone(

    @SerializedName("name")
    val name: LeagueName,
    @SerializedName("threshold")
    val threshold: Int

)
