/*
 * Gson binding for a player entry. facebook_id, photo_url and league_name are nullable and may be
 * absent, while id, name and score are declared non-null. The photo is kept only as a URL string.
 */
package com.drabenex.preguntados.tugofwar.v1.infrastructure.service.connection.handler.data

import com.google.gson.annotations.SerializedName

data class PlayerData(@SerializedName("id")
                      val id: Long,
                      @SerializedName("facebook_id")
                      val facebookId: String?,
                      @SerializedName("name")
                      val name: String,
                      @SerializedName("score")
                      val score: Int,
                      @SerializedName("photo_url")
                      val photoUrl: String?,
                      @SerializedName("league_name")
                      val leagueName: String?)
