/*
 * Gson wrapper for the leagues reply, a mutable list of league info entries.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class LeaguesData(@SerializedName("leagues") val leagues: MutableList<LeaguesInfoData>)
