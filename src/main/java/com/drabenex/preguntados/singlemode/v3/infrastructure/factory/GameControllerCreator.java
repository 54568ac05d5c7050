/*
 * Provides an InstanceCache callback whose run method builds a new GameController on every call.
 * Each controller is given the InMemoryAnswers repository that SingleModeFactory.Companion
 * returns.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.GameController;

final class GameControllerCreator implements InstanceCache.CreateInstance<GameController> {
    public static final GameControllerCreator INSTANCE = new GameControllerCreator();

    GameControllerCreator() {
    }

    @Override
    public final GameController run() {
        // The repository is taken from the factory rather than built here, so the controller gets
        // whichever instance that getter returns.
        InMemoryAnswers answersRepository = SingleModeFactory.Companion.getAnswersRepository();
        return new GameController(answersRepository);
    }
}
