package com.drabenex.preguntados.ranking.v4.core.service

import com.google.gson.annotations.SerializedName

/**
 * Player data mapped by Gson, with each field read from the JSON key named in its SerializedName
 * annotation.
 */
data class PlayerResponse(
    @SerializedName("id") val id: Long,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("name") val name: String,
    @SerializedName("country") val country: String
)
