/*
 * Finds the team that contains the local player. The game read from GameRepository supplies two
 * teams, which are checked in order, first team then second team. Each team's player ids are
 * compared with a PlayerId built from PlayerInfoService. containsPlayer scans one team, and
 * findTeamWithPlayer returns the first team for which it is true.
 */
package com.drabenex.preguntados.teamrush.v1.core.service.team;

import com.drabenex.preguntados.teamrush.v1.core.domain.Player;
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId;
import com.drabenex.preguntados.teamrush.v1.core.domain.Team;
import com.drabenex.preguntados.teamrush.v1.core.domain.Teams;
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoService;
import com.drabenex.preguntados.teamrush.v1.core.service.TeamService;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public final class CurrentTeamService implements TeamService {

    private final GameRepository gameRepository;
    private final PlayerInfoService playerInfoService;

    public CurrentTeamService(GameRepository gameRepository, PlayerInfoService playerInfoService) {
        Intrinsics.checkParameterIsNotNull(gameRepository, "gameRepository");
        Intrinsics.checkParameterIsNotNull(playerInfoService, "playerInfoService");
        this.gameRepository = gameRepository;
        this.playerInfoService = playerInfoService;
    }

    /**
     * Returns on the first id match, and an empty team gives false without iterating.
     * Intrinsics.areEqual is a null-safe equals, so a null id matches only a null id.
     */
    private final boolean containsPlayer(Team team, PlayerId playerId) {
        List<Player> players = team.getPlayers();
        boolean found;
        if (((Collection<Player>)players).isEmpty()) {
            found = false;
        } else {
            Iterator<Player> iterator = players.iterator();

            do {
                if (!iterator.hasNext()) {
                    found = false;
                    break;
                }

                Player player = iterator.next();
                if (Intrinsics.areEqual(player.getId(), playerId)) {
                    found = true;
                    break;
                }
            } while(true);
        }

        return found;
    }

    @Override
    public Team find() {
        Teams teams = this.gameRepository.find().getTeams();
        // If the player appears in both teams, the first team is returned.
        return this.findTeamWithPlayer(java.util.Arrays.asList(teams.getFirstTeam(), teams.getSecondTeam()), new PlayerId(this.playerInfoService.getPlayerId()));
    }

    private final Team findTeamWithPlayer(List<Team> teams, PlayerId playerId) {
        Iterator<Team> iterator = teams.iterator();

        Team team;
        do {
            if (!iterator.hasNext()) {
                // Thrown when neither team holds the player id, for example when the id from
                // PlayerInfoService is in neither roster; GetTeamScore.invoke lets it propagate.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }

            team = iterator.next();
        } while(!this.containsPlayer(team, playerId));

        return team;
    }
}
