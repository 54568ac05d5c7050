/*
 * Implements TeamService with a find that always throws NotImplementedError, so invoking the
 * GetTeamScore that Factory builds on it throws that error.
 */
package com.drabenex.preguntados.teamrush.v1.core.service.team;

import com.drabenex.preguntados.teamrush.v1.core.domain.Team;
import com.drabenex.preguntados.teamrush.v1.core.service.TeamService;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class OpponentTeamService implements TeamService {
    @Override
    public Team find() {
        throw new NotImplementedError();
    }
}
