/*
 * Marks an answer as played with its second chance and asks the game to consume one, wrapped as a
 * Callable for a reactive chain. call returns Kotlin's Unit because the step has no result.
 */
package com.drabenex.preguntados.singlemodetopics.v1.core.actions;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Answer;
import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class UseSecondChanceCallable<V> implements Callable<Object> {
    final Answer answer;
    final Game game;

    UseSecondChanceCallable(Answer answer, Game game) {
        this.answer = answer;
        this.game = game;
    }

    @Override
    public Object call() {
        doUseSecondChance();
        return Unit.INSTANCE;
    }

    /**
     * The answer's flag is set unconditionally, before the game is asked.
     */
    public final void doUseSecondChance() {
        this.answer.setSecondChanceUsed(true);
        this.game.useSecondChance();
    }
}
