/*
 * Converts a parsed match-finish payload into a MatchFinished event and publishes it on the
 * MatchEventBus. The results list is split into the local player's entry and an opponent entry by
 * comparing each playerId with the id from userIdProvider. Each entry becomes a PlayerMatchResult
 * through exact enum-name lookups for the result and reward types. A missing player or an unknown
 * name throws before anything is published.
 */
package com.drabenex.preguntados.elrerio.match.infrastructure.handler

import com.drabenex.preguntados.elrerio.common.infrastructure.socketeventdispatcher.SocketEventHandler
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.MatchResultsSummary
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerId
import com.drabenex.preguntados.elrerio.match.core.domain.model.PlayerMatchResult
import com.drabenex.preguntados.elrerio.match.core.domain.model.Reward
import com.drabenex.preguntados.elrerio.match.core.event.MatchEventBus
import com.drabenex.preguntados.elrerio.match.core.event.MatchFinished

internal class MatchFinishSocketEventHandler(

    private val matchEventBus: MatchEventBus,
    private val userIdProvider: () -> String
) : SocketEventHandler<MatchFinishSocketEvent> {

    override fun handle(socketEvent: MatchFinishSocketEvent) {
        matchEventBus.publish(socketEvent.data.toMatchFinished())
    }

    private fun MatchFinishSocketEventData.toMatchFinished() = MatchFinished(results.toResultsSummary())

    private fun List<MatchPlayerResultData>.toResultsSummary(): MatchResultsSummary {

        // The id is read once, so both lookups below compare against the same value.
        val userId = userIdProvider.invoke()
        val mePlayerResult = findMePlayerResult(userId)
        val opponentPlayerResult = findOpponentPlayerResult(userId)

        return MatchResultsSummary(
            mePlayerResult.toPlayerMatchResult(),
            opponentPlayerResult.toPlayerMatchResult()
        )
    }

    private fun List<MatchPlayerResultData>.findMePlayerResult(userId: String) = find { it.playerId == userId }
        ?: throw IllegalArgumentException("me player not found")

    /**
     * Takes the first entry whose id differs from the user's, and later extra entries are ignored.
     * It throws on an empty list or when every entry carries the user's id.
     */
    private fun List<MatchPlayerResultData>.findOpponentPlayerResult(userId: String) =
        find { it.playerId != userId }
            ?: throw IllegalArgumentException("opponent player not found")

    /**
     * valueOf throws unless result exactly matches a MatchResult name, case included.
     */
    private fun MatchPlayerResultData.toPlayerMatchResult() = PlayerMatchResult(
        playerId = PlayerId(playerId),
        score = score,
        result = MatchResult.valueOf(result),
        rewards = rewards.toRewards()
    )

    /**
     * Each RewardData type must exactly match a Reward.Type name, or valueOf throws. The amount is
     * passed through unchanged.
     */
    private fun List<RewardData>.toRewards() = map { Reward(Reward.Type.valueOf(it.type), it.amount) }
}
