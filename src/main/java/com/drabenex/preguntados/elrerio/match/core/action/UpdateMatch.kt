/*
 * Reacts to match updates by publishing RoundStarted only when the match's round differs from the
 * last stored round. The new round is stored before publishing, so a repeated update with the same
 * round publishes nothing.
 */
package com.drabenex.preguntados.elrerio.match.core.action

import com.drabenex.preguntados.elrerio.match.core.domain.model.Match
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerId
import com.drabenex.preguntados.elrerio.match.core.domain.model.Scoreboard
import com.drabenex.preguntados.elrerio.match.core.domain.repository.LastRoundRepository
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.core.event.RoundStarted

class UpdateMatch(
    private val eventBus: MatchEventBus,
    private val playerIdProvider: () -> String,
    private val lastRoundRepository: LastRoundRepository
) {

    operator fun invoke(match: Match) {
        if (!isNewRound(match)) return

        lastRoundRepository.put(match.round)
        publishRoundStarted(match)
    }

    /**
     * Equality of rounds decides. When nothing is stored yet, find() can only return null or a
     * different round, so the first update counts as new.
     */
    private fun isNewRound(match: Match) = match.round != lastRoundRepository.find()

    private fun publishRoundStarted(match: Match) {
        eventBus.publish(createRoundStarted(match))
    }

    private fun createRoundStarted(match: Match): RoundStarted {
        val round = match.round
        return RoundStarted(round, createScoreboard(match), round.finishDateInMillis)
    }

    private fun createScoreboard(match: Match): Scoreboard {
        // The id is read from playerIdProvider at publish time, and scores are split relative to
        // it: me first, opponent second.
        val playerId = currentPlayerId()
        return Scoreboard(
            match.findMeScore(playerId),
            match.findOpponentScore(playerId)
        )
    }

    private fun currentPlayerId() = PlayerId(playerIdProvider())
}
