/*
 * Gson model of a ranked player: numeric id, facebook id and name.
 */
package com.drabenex.preguntados.survival.v2.ranking.infrastructure.service

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("id") val id: Long,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("name") val name: String
)
