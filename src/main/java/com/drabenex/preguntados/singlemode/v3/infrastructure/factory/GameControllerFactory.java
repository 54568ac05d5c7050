/*
 * Supplies the GameController for InstanceCache: run reads the answers repository through
 * SingleModeFactory.Companion.getAnswersRepository and passes it to a new GameController.
 */
package com.drabenex.preguntados.singlemode.v3.infrastructure.factory;

import com.drabenex.preguntados.core.infrastructure.clock.InstanceCache;
import com.drabenex.preguntados.singlemode.v3.infrastructure.repository.InMemoryAnswers;
import com.drabenex.preguntados.singlemode.v3.presentation.question.presenter.GameController;

import kotlin.jvm.internal.Intrinsics;

final class GameControllerFactory implements InstanceCache.CreateInstance<GameController> {
    public static final GameControllerFactory INSTANCE = new GameControllerFactory();

    @Override
    public final GameController run() {
        InMemoryAnswers answersRepository = SingleModeFactory.Companion.getAnswersRepository();
        // A null repository throws NullPointerException naming getAnswersRepository(), before any
        // controller is built.
        Intrinsics.checkNotNullExpressionValue(answersRepository, "getAnswersRepository()");
        return new GameController(answersRepository);
    }
}
