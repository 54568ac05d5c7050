/*
 * One player entry in the status payload; the JSON key username is read into the property name.
 */
package com.drabenex.preguntados.elrerio.imageselection.infrastructure.socketeventdispatcher

import com.google.gson.annotations.SerializedName

data class PlayerData(
    @SerializedName("id") val id: String,
    @SerializedName("username") val name: String,
    @SerializedName("facebook_id") val facebookId: String,
    @SerializedName("league_name") val leagueName: String
)
