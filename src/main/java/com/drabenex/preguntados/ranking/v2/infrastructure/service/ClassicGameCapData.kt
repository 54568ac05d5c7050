/*
 * Gson-mapped classic game cap payload; the annotations bind snake_case JSON keys to Kotlin names,
 * e.g. remaining_attempts becomes remaining and give_up_min_crowns becomes minCrownsToGiveUp.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

data class ClassicGameCapData(
    @SerializedName("attempts") val attempts: Int,
    @SerializedName("remaining_attempts") val remaining: Int,
    @SerializedName("expiration_date") val expirationDate: Long,
    @SerializedName("server_time_in_millis") val serverTimeInMillis: Long,
    @SerializedName("give_up_min_crowns") val minCrownsToGiveUp: Int
)
