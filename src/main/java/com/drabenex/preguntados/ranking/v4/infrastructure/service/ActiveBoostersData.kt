/*
 * Gson wrapper for the JSON object whose "list" key holds active boosters.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ActiveBoostersData(
    @SerializedName("list")
    val activeBoosters: List<ActiveBoosterData>
)
