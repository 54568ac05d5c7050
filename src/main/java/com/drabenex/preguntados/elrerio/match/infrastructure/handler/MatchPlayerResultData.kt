/*
 * Gson-mapped result for one player. MatchFinishSocketEventHandler later resolves result and each
 * reward type by exact enum name.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class MatchPlayerResultData(

    @SerializedName("player_id") val playerId: String,
    @SerializedName("score") val score: Int,
    @SerializedName("result") val result: String,
    @SerializedName("rewards") val rewards: List<RewardData>
)
