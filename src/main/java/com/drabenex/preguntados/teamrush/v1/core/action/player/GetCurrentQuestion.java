/*
 * Returns the stored game's current question. Both a missing game and a game without a current
 * question are turned into GameNotCreatedException.
 */
package com.drabenex.preguntados.teamrush.v1.core.action.player;

import com.drabenex.preguntados.teamrush.v1.core.domain.Game;
import com.drabenex.preguntados.teamrush.v1.core.domain.Question;
import com.drabenex.preguntados.teamrush.v1.core.exception.GameNotCreatedException;
import com.drabenex.preguntados.teamrush.v1.core.repository.GameRepository;

import kotlin.jvm.internal.Intrinsics;

public final class GetCurrentQuestion {

    private final GameRepository gameRepository;

    public GetCurrentQuestion(GameRepository gameRepository) {
        Intrinsics.checkParameterIsNotNull(gameRepository,  "gameRepository");
        this.gameRepository = gameRepository;
    }

    /**
     * Callers cannot tell the two failure cases apart, because both throw the same exception. When
     * the method returns, the question is never null.
     */
    public final Question invoke() {
        Game game = gameRepository.find();
        Question currentQuestion = null;
        if (game != null) {
            currentQuestion = game.getCurrentQuestion();
        }
        if (currentQuestion == null) {
            throw new GameNotCreatedException();
        }
        return currentQuestion;
    }
}
