/*
 * Returns the finish time of the stored game, throwing GameNotCreatedException when there is no
 * game or the game reports no finish time.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;
import com.drabenex.preguntados.teamrush.v1.core.exception.GameNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;

public final class GetGameFinishTime {

    private final GameRepository gameRepository;

    public GetGameFinishTime(GameRepository gameRepository) {
        Intrinsics.checkParameterIsNotNull(gameRepository, "gameRepository");
        this.gameRepository = gameRepository;
    }

    /**
     * A game that exists but reports a null finish time throws the same exception as a missing
     * game.
     */
    public final DateTime invoke() {
        Game game = gameRepository.find();
        DateTime finishTime = null;
        if (game != null) {
            finishTime = game.finishTime();
        }
        if (finishTime == null) {
            throw new GameNotCreatedException();
        }
        return finishTime;
    }
}
