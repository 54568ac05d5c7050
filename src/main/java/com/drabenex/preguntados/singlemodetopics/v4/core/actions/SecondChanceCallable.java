/*
 * Applies a second chance as a Callable, for use by a Completable.
 */
package com.drabenex.preguntados.singlemodetopics.v4.core.actions;

import com.drabenex.preguntados.singlemodetopics.v4.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v4.core.domain.game.Game;

import java.util.concurrent.Callable;

import kotlin.Unit;

final class SecondChanceCallable<V> implements Callable<Object> {
    final Answer answer;
    final Game game;

    SecondChanceCallable(Answer answer, Game game) {
        this.answer = answer;
        this.game = game;
    }

    /**
     * The answer is flagged as having used its second chance before the game records the use.
     */
    public final void applySecondChance() {
        this.answer.setSecondChanceUsed(true);
        this.game.useSecondChance();
    }

    @Override
    public Object call() {
        applySecondChance();
        // Unit only fills the Callable's return value.
        return Unit.INSTANCE;
    }
}
