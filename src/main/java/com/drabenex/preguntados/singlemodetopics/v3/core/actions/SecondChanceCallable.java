/*
 * Applies a second chance when called: it flags the answer as having used it, then tells the game
 * to consume one. It returns Unit so it can back a Completable, and both objects are mutated in
 * place.
 */
package com.drabenex.preguntados.singlemodetopics.v3.core.actions;

import com.drabenex.preguntados.singlemodetopics.v3.core.domain.answer.Answer;
import com.drabenex.preguntados.singlemodetopics.v3.core.domain.game.Game;

import kotlin.Unit;

import java.util.concurrent.Callable;

final class SecondChanceCallable<V> implements Callable<Unit> {
    final Answer answer;
    final Game game;

    SecondChanceCallable(Answer answer, Game game) {
        this.answer = answer;
        this.game = game;
    }

    @Override
    public Unit call() {
        applySecondChance();
        return Unit.INSTANCE;
    }

    public final void applySecondChance() {
        this.answer.setSecondChanceUsed(true);
        this.game.useSecondChance();
    }
}
