/*
 * Holds one player's nullable answer id and its result for a round.
 */
package com.drabenex.preguntados.elrerio.match.core.domain.model

data class PlayerRoundResult(val playerId: PlayerId, val answerId: String?, val result: AnswerResult)
