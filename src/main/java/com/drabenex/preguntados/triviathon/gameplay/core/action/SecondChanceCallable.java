/*
 * Callable that records a second chance: it flags the answer as having used one, then tells the
 * game to consume one, and returns Unit. UseSecondChance wraps it so this work runs on
 * subscription.
 */
package com.drabenex.preguntados.triviathon.gameplay.core.action;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Answer;
import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import java.util.concurrent.Callable;

import kotlin.Unit;
final class SecondChanceCallable<V> implements Callable<Object> {
    final Answer answer;
    final Game game;

    SecondChanceCallable(Answer answer, Game game) {
        this.answer = answer;
        this.game = game;
    }

    public final void markSecondChanceUsed() {
        this.answer.setSecondChanceUsed(true);
        this.game.useSecondChance();
    }

    @Override
    public Object call() {
        markSecondChanceUsed();
        return Unit.INSTANCE;
    }
}
