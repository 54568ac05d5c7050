/*
 * Turns the stream of game change events into a stream of the player's and opponent's team scores.
 * Only POINTS_UPDATED events pass the filter, and each one triggers a fresh read of the stored
 * game. Its teams are then split into the player's side and the other side by the current player
 * id. A missing game or team score throws inside map, which RxJava delivers as an error that ends
 * the stream.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.domain.GameChangeEvent
import com.drabenex.preguntados.tugofwar.v1.core.domain.Teams
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.exception.PlayerScoreNotFound
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.GameChangeEvents
import com.drabenex.preguntados.tugofwar.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.tugofwar.v1.core.service.playerId
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Predicate

class ObserveTeamPoints(
    private val gameChangeEvents: GameChangeEvents,
    private val gameRepository: GameRepository,
    private val playerInfoService: PlayerInfoService
) {

    operator fun invoke(): Observable<TeamPoints> = gameChangeEvents
        .observe()
        .filter(PointsUpdatedFilter())
        .map {
            gameRepository.find()?.teams ?: throw GameNotCreatedException()
        }
        .map { teams -> teams.teamPointsFor() }

    /**
     * Reads the player id once per team; if either team or its score is absent,
     * PlayerScoreNotFound is thrown.
     */
    private fun Teams.teamPointsFor(): TeamPoints =
        TeamPoints(
            findPlayerTeam(playerInfoService.playerId())?.score?.value ?: throw PlayerScoreNotFound(),
            findOpponentTeam(playerInfoService.playerId())?.score?.value ?: throw PlayerScoreNotFound()
        )

    private class PointsUpdatedFilter : Predicate<GameChangeEvent> {

        override fun test(it: GameChangeEvent): Boolean = it.isPointsUpdated()

        private fun GameChangeEvent.isPointsUpdated() = this == GameChangeEvent.POINTS_UPDATED
    }

    data class TeamPoints(val playerTeamPoints: Int, val opponentTeamPoints: Int)
}
