/*
 * Flat-map step in FinishOrNextQuestion's chain. It saves the game, after the question is applied,
 * through the repository of the owning NewQuestion, which it reaches via the FinishOrNextQuestion
 * it was built with.
 */
package com.drabenex.preguntados.survival.v2.core.action.server;

import com.drabenex.preguntados.survival.v2.core.domain.Game;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class PersistGameFunction<T, R> implements Function<Game, CompletableSource> {
    final FinishOrNextQuestion finishOrNextQuestion;

    @Override
    public final Completable apply(Game it) {
        return finishOrNextQuestion.newQuestion.saveGame(it);
    }

    PersistGameFunction(FinishOrNextQuestion finishOrNextQuestion) {
        this.finishOrNextQuestion = finishOrNextQuestion;
    }
}
