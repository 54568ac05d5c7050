/*
 * Gson wrapper holding the friends ranking positions; the list may be null.
 */
package com.drabenex.preguntados.ranking.v4.infrastructure.service

import com.google.gson.annotations.SerializedName

data class FriendsRankingData(@SerializedName("positions") val positions: List<FriendPositionData>?)
