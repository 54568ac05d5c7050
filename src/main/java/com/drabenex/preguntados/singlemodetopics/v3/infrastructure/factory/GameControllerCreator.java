/*
 * Builds the GameController when InstanceCache calls run. It gives the controller the answer
 * repository from SingleModeTopicsFactory.Companion.getAnswersRepository, so the controller gets
 * whatever the cache holds for InMemoryAnswerRepository.
 */
package com.drabenex.preguntados.singlemodetopics.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v3.presentation.game.GameController;

final class GameControllerCreator implements InstanceCache.CreateInstance<GameController> {

    public static final GameControllerCreator INSTANCE = new GameControllerCreator();

    @Override
    public final GameController run() {
        return new GameController(SingleModeTopicsFactory.Companion.getAnswersRepository());
    }

}
