/*
 * Turns a parsed match socket event into a domain Match and hands it to UpdateMatch. handle calls
 * toMatch, which maps each scoreboard entry to a PlayerScore. toMatch also passes the current
 * round to RoundParser with the previous round's results, question id and correct answer id, and
 * maps those same results to PlayerRoundResult. Result strings go through parseAnswerResult, so an
 * unknown value throws before updateMatch is called for that event.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.SocketEventHandler
import com.drabenex.preguntados.elrerio.match.core.action.UpdateMatch
import com.drabenex.preguntados.elrerio.match.core.domain.model.AnswerResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Match
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerId
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerRoundResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerScore

class MatchSocketEventHandler(
    private val updateMatch: UpdateMatch,
    private val roundParser: RoundParser
) : SocketEventHandler<MatchSocketEvent> {
    override fun handle(socketEvent: MatchSocketEvent) {
        updateMatch(toMatch(socketEvent))
    }

    fun mapAnswerResult(data: AnswerResultData) =
        PlayerRoundResult(PlayerId(data.playerId), data.selectedAnswerId, parseAnswerResult(data.result))

    /**
     * Matching is exact and case-sensitive. For example, "TIMEOUT" becomes TIME_OUT, while
     * "timeout" or any other string throws IllegalArgumentException.
     */
    fun parseAnswerResult(s: String): AnswerResult =
        when (s) {
            "CORRECT" -> AnswerResult.CORRECT
            "INCORRECT" -> AnswerResult.INCORRECT
            "TIMEOUT" -> AnswerResult.TIME_OUT
            else -> throw IllegalArgumentException("invalid result type")
        }

    fun mapPlayerScore(data: PlayerScoreData) = PlayerScore(PlayerId(data.playerId), data.score)

    fun mapScoreboard(list: List<PlayerScoreData>) = list.map { mapPlayerScore(it) }

    // The previous round summary may be missing; an empty result list is used then.
    fun toMatch(event: MatchSocketEvent) =
        Match(
            mapScoreboard(event.data.scoreboard),
            roundParser.parse(
                event.data.round,
                event.data.previousRound?.answerResults ?: emptyList(),
                event.data.previousRound?.questionId,
                event.data.previousRound?.correctAnswerId
            ),
            event.data.previousRound?.answerResults?.map { mapAnswerResult(it) } ?: emptyList()
        )
}
