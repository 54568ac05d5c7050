/*
 * Gson model of a friend's league, holding only its name string.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

data class FriendLeagueData(
    @SerializedName("name") val name: String
)
