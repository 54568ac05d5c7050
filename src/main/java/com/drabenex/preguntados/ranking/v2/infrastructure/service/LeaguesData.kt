/*
 * Internal Gson wrapper for the leagues array, each entry a LeaguesInfoData.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

internal data class LeaguesData(
    @SerializedName("leagues") val leagues: List<LeaguesInfoData>
)
