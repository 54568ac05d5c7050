/*
 * Gson model for one ranking JSON entry, read through the snake_case keys in SerializedName; it
 * mirrors PlayerRankingPosition field by field.
 */
package com.drabenex.preguntados.trivialive.v3.ranking.infraestructure.api

import com.google.gson.annotations.SerializedName

data class PlayerRankingPositionResponse(
    @SerializedName("user_id") val userId: Long,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("name") val name: String,
    @SerializedName("earnings") val earnings: Float
)
