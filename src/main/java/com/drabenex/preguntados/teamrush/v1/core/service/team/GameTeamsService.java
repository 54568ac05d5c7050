/*
 * Looks up the local player's team or the opposing team in the currently stored game. Each public
 * lookup reads the Game from GameRepository, builds a PlayerId from PlayerInfoService and
 * delegates to that game's Teams. Nothing is cached, so every call sees whatever game is stored at
 * that moment. A missing game raises GameNotCreatedException and an unresolved team raises
 * TeamNotFoundException, so callers never receive null.
 */
package com.drabenex.preguntados.teamrush.v1.core.service.team;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;
import com.drabenex.preguntados.teamrush.v1.core.domain.PlayerId;
import com.drabenex.preguntados.teamrush.v1.core.domain.Team;
import com.drabenex.preguntados.teamrush.v1.core.domain.Teams;
import com.drabenex.preguntados.teamrush.v1.core.exception.GameNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository;
import com.drabenex.preguntados.teamrush.v1.core.service.PlayerInfoService;
import com.drabenex.preguntados.teamrush.v1.core.service.team.exception.TeamNotFoundException;

public final class GameTeamsService implements TeamsService {

    private final GameRepository gameRepository;
    private final PlayerInfoService playerInfoService;

    public GameTeamsService(GameRepository gameRepository,
                            PlayerInfoService playerInfoService) {
        this.gameRepository = gameRepository;
        this.playerInfoService = playerInfoService;
    }

    @Override
    public Team findOpponentTeam() {
        // The game is read again on every call, so results follow any put or clean made on the
        // repository in between.
        Game game = gameRepository.find();
        if (game != null) {
            return requireOpponentTeam(game.getTeams(), new PlayerId(playerInfoService.getPlayerId()));
        }
        throw new GameNotCreatedException();
    }

    @Override
    public Team findPlayerTeam() {
        Game game = gameRepository.find();
        if (game != null) {
            return requirePlayerTeam(game.getTeams(), new PlayerId(playerInfoService.getPlayerId()));
        }
        throw new GameNotCreatedException();
    }

    /**
     * Converts a null from Teams.findPlayerTeam into TeamNotFoundException; requireOpponentTeam
     * below applies the same rule to the opponent lookup.
     */
    private Team requirePlayerTeam(Teams teams, PlayerId playerId) {
        Team playerTeam = teams.findPlayerTeam(playerId);
        if (playerTeam == null) {
            throw new TeamNotFoundException();
        }
        return playerTeam;
    }

    private Team requireOpponentTeam(Teams teams, PlayerId playerId) {
        Team opponentTeam = teams.findOpponentTeam(playerId);
        if (opponentTeam == null) {
            throw new TeamNotFoundException();
        }
        return opponentTeam;
    }
}
