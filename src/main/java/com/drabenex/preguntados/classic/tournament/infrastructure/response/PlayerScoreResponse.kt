/*
 * Holds one player's entry in the tournament ranking, decoded by Gson.
 */
package com.drabenex.preguntados.classic.tournament.infrastructure.response

import com.google.gson.annotations.SerializedName

/**
 * Every property is non-null in Kotlin, but Gson can still leave one null if its key is missing.
 */
data class PlayerScoreResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("username") val username: String,
    @SerializedName("score") val score: Int,
    @SerializedName("category") val category: String,
    @SerializedName("country") val country: String,
    @SerializedName("social_name") val socialName: String,
    @SerializedName("facebook_id") val facebookId: String
)
