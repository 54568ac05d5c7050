/*
 * Gson model of a player: numeric id, name, and the facebook_id string mapped to facebookId.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("id") val id: Long,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("name") val name: String
)
