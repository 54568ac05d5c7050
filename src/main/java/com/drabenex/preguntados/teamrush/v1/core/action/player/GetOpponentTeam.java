/*
 * Delegates to the teams service to find the opposing team. No null check or error handling is
 * added here, so the result is whatever findOpponentTeam returns.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.Team;
import com.drabenex.preguntados.teamrush.v1.core.service.team.TeamsService;

import kotlin.jvm.internal.Intrinsics;

public final class GetOpponentTeam {

    private final TeamsService teamsService;

    public GetOpponentTeam(TeamsService teamsService) {
        Intrinsics.checkParameterIsNotNull(teamsService, "teamsService");
        this.teamsService = teamsService;
    }

    public final Team invoke() {
        return teamsService.findOpponentTeam();
    }
}
