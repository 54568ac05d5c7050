/*
 * Pairs both players' results for one question with that question's id and its correct answer id.
 */
package com.drabenex.preguntados.elrerio.match.core.domain

import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerRoundResult

data class RoundResult(
    val meResult: PlayerRoundResult,
    val opponentResult: PlayerRoundResult,
    val questionId: String,
    val correctAnswerId: String
)
