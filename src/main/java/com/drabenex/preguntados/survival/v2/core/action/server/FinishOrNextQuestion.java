/*
 * Decides what a new-question action does with the loaded game. A finished game only triggers
 * GAME_FINISHED. Otherwise the question is applied, the game is saved, and NEW_QUESTION is sent.
 */
package com.drabenex.preguntados.survival.v2.core.action.server;

import com.drabenex.preguntados.survival.v2.core.domain.Game;

import io.reactivex.CompletableSource;
import io.reactivex.functions.Function;

final class FinishOrNextQuestion<T, R> implements Function<Game, CompletableSource> {
    final NewQuestion newQuestion;
    final NewQuestion.ActionData actionData;

    @Override
    public final CompletableSource apply(Game game) {
        if(game.isFinished()) {
            return newQuestion.notifyGameFinished();
        } else {
            // NEW_QUESTION is sent only after the updated game is saved, and a failed save
            // suppresses it.
            return newQuestion.applyNewQuestion(game, actionData)
                    .flatMapCompletable(new PersistGameFunction(this)).andThen(newQuestion.notifyNewQuestion());
        }
    }

    FinishOrNextQuestion(NewQuestion question, NewQuestion.ActionData actionData) {
        this.newQuestion = question;
        this.actionData = actionData;
    }
}
