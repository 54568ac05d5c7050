/*
 * Payload of a match event: the scoreboard, the current round and an optional summary of the
 * previous round.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.google.gson.annotations.SerializedName

data class MatchSocketEventData(
    @SerializedName("scoreboard") val scoreboard: List<PlayerScoreData>,
    @SerializedName("round") val round: RoundData,
    @SerializedName("previous_round_summary") val previousRound: PreviousRoundData?
)
