/*
 * Gson model of a ranking player, holding a numeric id, facebook_id, display name, and username
 * mapped to userName.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("id") val id: Long,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("name") val name: String,
    @SerializedName("username") val userName: String
)
