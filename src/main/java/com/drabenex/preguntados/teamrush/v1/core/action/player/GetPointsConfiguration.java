/*
 * Returns the points configuration of the stored game. A missing game and a game without a
 * configuration both raise ConfigurationNotCreatedException.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;
import com.drabenex.preguntados.teamrush.v1.core.domain.Points;
import com.drabenex.preguntados.teamrush.v1.core.exception.ConfigurationNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetPointsConfiguration {

    private final GameRepository gameRepository;

    public GetPointsConfiguration(GameRepository gameRepository) {
        Intrinsics.checkParameterIsNotNull(gameRepository, "gameRepository");
        this.gameRepository = gameRepository;
    }

    /**
     * Unlike the question and finish-time lookups, a missing game here raises the configuration
     * exception, not GameNotCreatedException. A successful return is never null.
     */
    public final Points invoke() {
        Game game = gameRepository.find();
        Points pointsConfiguration = null;
        if (game != null) {
            pointsConfiguration = game.getPointsConfiguration();
        }
        if (pointsConfiguration == null) {
            throw new ConfigurationNotCreatedException();
        }
        return pointsConfiguration;
    }
}
