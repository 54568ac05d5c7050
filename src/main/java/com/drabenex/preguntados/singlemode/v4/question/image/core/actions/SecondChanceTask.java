package com.drabenex.preguntados.singlemode.v4.question.image.core.actions;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Answer;
import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Applies the use of the second chance to the answer and the game in memory.
 */
final class SecondChanceTask<V> implements Callable<Object> {
    final Answer answer;
    final Game game;

    SecondChanceTask(Answer answer, Game game) {
        this.answer = answer;
        this.game = game;
    }

    /**
     * Changes the caller's answer and game in place. The answer is marked before the game is
     * updated.
     */
    public final void applySecondChance() {
        answer.setSecondChanceUsed(true);
        game.useSecondChance();
    }

    @Override // java.util.concurrent.Callable
    public Object call() {
        applySecondChance();
        // The returned value carries no data; the call exists only for its side effects.
        return Unit.INSTANCE;
    }
}
