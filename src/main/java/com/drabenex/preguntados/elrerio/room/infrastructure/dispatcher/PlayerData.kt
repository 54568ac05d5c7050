/*
 * Gson mapping of one player in a room status payload; the JSON username fills name.
 */
package com.drabenex.preguntados.elrerio.room.infrastructure.dispatcher

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("id") val id: String,
    @SerializedName("username") val name: String,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("league_name") val leagueName: String
)
