/*
 * Gson model holding only a friend league's name.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class FriendLeagueData(
    @SerializedName("name")
    val name: String
)
