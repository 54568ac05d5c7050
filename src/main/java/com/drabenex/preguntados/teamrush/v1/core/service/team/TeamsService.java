/*
 * Contract that returns the local player's team and the opposing team.
 */
package com.drabenex.preguntados.teamrush.v1.core.service.team;

import com.drabenex.preguntados.teamrush.v1.core.domain.Team;

public interface TeamsService {

    Team findOpponentTeam();

    Team findPlayerTeam();
}
