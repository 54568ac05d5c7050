/*
 * Holds a player's id, name and score, read by Gson. facebook_id is the only field declared
 * nullable.
 */
package com.drabenex.preguntados.teamrush.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("id") val id: Long,
    @SerializedName("facebook_id") val facebookId: String?,
    @SerializedName("name") val name: String,
    @SerializedName("score") val score: Int
)
