/*
 * Gson-mapped league entry that carries only the JSON "name" value.
 */
package com.drabenex.preguntados.ranking.v4.core.service

import com.google.gson.annotations.SerializedName

data class TopPlayerLeagueResponse(
    @SerializedName("name") val name: String
)
