/*
 * Callable that, when invoked, flags the second chance as used on both the answer and the game. It
 * returns Unit so it fits Completable.fromCallable.
 */
package com.drabenex.preguntados.singlemode.v3.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v3.core.domain.Game;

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
     * Both objects are changed in place on the thread that runs call, the answer first and then
     * the game.
     */
    public final void markSecondChanceUsed() {
        this.answer.setSecondChanceUsed(true);
        this.game.useSecondChance();
    }

    @Override
    public Object call() {
        this.markSecondChanceUsed();
        return Unit.INSTANCE;
    }
}
