/*
 * Sums the scores of the players on the team returned by the injected TeamService, starting from
 * Score(0) and folding each score in with Score.plus.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.team;

import com.drabenex.preguntados.teamrush.v1.core.domain.Player;
import com.drabenex.preguntados.teamrush.v1.core.domain.Score;
import com.drabenex.preguntados.teamrush.v1.core.service.TeamService;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.List;

public final class GetTeamScore {

    private final TeamService teamService;

    public GetTeamScore(TeamService teamService) {
        Intrinsics.checkParameterIsNotNull(teamService, "teamService");
        this.teamService = teamService;
    }

    private final Score sumScores(List<Player> players) {
        Score total = new Score(0);

        Player player;
        // The update clause runs after each next(), so every player's score is added, and an empty
        // list returns Score(0) unchanged.
        for(Iterator<Player> iterator = players.iterator(); iterator.hasNext(); total = total.plus(player.getScore())) {
            player = iterator.next();
        }

        return total;
    }

    public final Score invoke() {
        // Any exception thrown by find, such as no matching team, propagates to the caller.
        return this.sumScores(this.teamService.find().getPlayers());
    }
}
