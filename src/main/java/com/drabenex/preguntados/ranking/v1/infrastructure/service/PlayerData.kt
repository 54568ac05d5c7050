/*
 * Gson model of a player: numeric id, Facebook id kept as a string, and name.
 */
package com.drabenex.preguntados.ranking.v1.infrastructure.service

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("id") val id: Long,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("name") val name: String
)
