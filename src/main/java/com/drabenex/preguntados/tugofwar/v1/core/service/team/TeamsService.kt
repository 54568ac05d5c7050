/*
 * Declares lookups of the local player's team and the opposing team.
 */
package com.drabenex.preguntados.tugofwar.v1.core.service.team

import com.drabenex.preguntados.tugofwar.v1.core.domain.Team

interface TeamsService {

    fun findPlayerTeam(): Team

    fun findOpponentTeam(): Team
}
