/*
 * A zero-argument function that builds the GameController and gives it the shared answers
 * repository from GamesInfrastructure. It runs only when the lazy controller delegate is first
 * read, after GamesInfrastructure has finished static initialization.
 */
package com.drabenex.preguntados.triviathon.gameplay.infrastructure.factory;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter.GameController;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GameControllerFactory extends Lambda<GameController> implements Function0<GameController> {
    public static final GameControllerFactory INSTANCE = new GameControllerFactory();

    GameControllerFactory() {
        super(0);
    }

    @Override
    public final GameController invoke() {
        return new GameController(GamesInfrastructure.INSTANCE.getAnswersRepository());
    }
}
