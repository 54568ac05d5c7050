/*
 * Supplies the player's team by delegating straight to TeamsService, with no lookup or error
 * handling of its own.
 */
package com.drabenex.preguntados.tugofwar.v1.core.action.player

import com.drabenex.preguntados.tugofwar.v1.core.domain.Team
import com.drabenex.preguntados.tugofwar.v1.core.service.team.TeamsService

class GetPlayerTeam(private val teamsService: TeamsService) {

    operator fun invoke() : Team = teamsService.findPlayerTeam()
}
