/*
 * Gives InstanceCache a way to build the GameController. Run first gets the answer repository
 * through SingleModeTopicsFactory's own cache lookup and then passes it in, so the controller is
 * built around whatever object that key holds.
 */
package com.drabenex.preguntados.singlemodetopics.v4.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemodetopics.v4.infrastructure.repository.InMemoryAnswerRepository;
import com.drabenex.preguntados.singlemodetopics.v4.presentation.game.GameController;

final class GameControllerCreator implements InstanceCache.CreateInstance<GameController> {
    public static final GameControllerCreator INSTANCE = new GameControllerCreator();

    @Override
    public final GameController run() {
        InMemoryAnswerRepository getAnswerRepository = SingleModeTopicsFactory.Companion
                .getAnswerRepository();
        return new GameController(getAnswerRepository);
    }
}
