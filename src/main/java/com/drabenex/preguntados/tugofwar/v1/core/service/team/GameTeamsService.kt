/*
 * Resolves the local player's team and the opposing team from the stored game. findPlayerTeam and
 * findOpponentTeam read the Game from GameRepository, wrap PlayerInfoService.playerId in a
 * PlayerId and pass game.teams to playerTeamOf or opponentTeamOf. Those helpers ask Teams and turn
 * a null answer into TeamNotFoundException.
 */
package com.drabenex.preguntados.tugofwar.v1.core.service.team

import com.drabenex.preguntados.tugofwar.v1.core.domain.PlayerId
import com.drabenex.preguntados.tugofwar.v1.core.domain.Team
import com.drabenex.preguntados.tugofwar.v1.core.domain.Teams
import com.drabenex.preguntados.tugofwar.v1.core.exception.GameNotCreatedException
import com.drabenex.preguntados.tugofwar.v1.core.repository.GameRepository
import com.drabenex.preguntados.tugofwar.v1.core.service.PlayerInfoService
import com.drabenex.preguntados.tugofwar.v1.core.service.team.exception.TeamNotFoundException

class GameTeamsService(
    private val gameRepository: GameRepository,
    private val playerInfoService: PlayerInfoService
) :
    TeamsService {

    /**
     * Needs no repository, so a caller already holding a Teams can look up any player's team.
     */
    fun playerTeamOf(teams: Teams, playerId: PlayerId): Team {
        return teams.findPlayerTeam(playerId) ?: throw TeamNotFoundException()
    }

    fun opponentTeamOf(teams: Teams, playerId: PlayerId): Team {
        return teams.findOpponentTeam(playerId) ?: throw TeamNotFoundException()
    }

    override fun findPlayerTeam(): Team {
        // A game must be put into the repository before either lookup, or GameNotCreatedException
        // is thrown.
        val game = gameRepository.find() ?: throw GameNotCreatedException()
        val playerId = PlayerId(playerInfoService.playerId)
        return playerTeamOf(game.teams, playerId)
    }

    override fun findOpponentTeam(): Team {
        val game = gameRepository.find() ?: throw GameNotCreatedException()
        val playerId = PlayerId(playerInfoService.playerId)
        return opponentTeamOf(game.teams, playerId)
    }
}
