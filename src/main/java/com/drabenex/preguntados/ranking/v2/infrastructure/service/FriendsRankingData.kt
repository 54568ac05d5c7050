/*
 * Gson wrapper for friends-ranking rows; positions is nullable, so readers must handle its
 * absence.
 */
package com.drabenex.preguntados.ranking.v2.infrastructure.service

import com.google.gson.annotations.SerializedName

data class FriendsRankingData(
    @SerializedName("positions") val positions: List<FriendPositionData>?
)
