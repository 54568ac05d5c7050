/*
 * Declares a synchronous lookup of one Team, which GetTeamScore uses to choose whose players are
 * summed.
 */
package com.drabenex.preguntados.teamrush.v1.core.service;

import com.drabenex.preguntados.teamrush.v1.core.domain.Team;

public interface TeamService {
    Team find();
}
