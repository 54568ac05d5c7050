/*
 * Deferred step that installs the question carried by the action data on the given game and
 * returns that same game. The change runs only when the wrapping Single is subscribed.
 */
package com.drabenex.preguntados.survival.v2.core.action.server;

import com.drabenex.preguntados.survival.v2.core.domain.Game;

import java.util.concurrent.Callable;

final class ApplyNewQuestionCallable implements Callable<Game> {
    final Game game;
    final NewQuestion.ActionData actionData;

    @Override
    public final Game call() {
        Game game = this.game;
        game.newQuestion(this.actionData.getNewQuestion());
        return game;
    }

    ApplyNewQuestionCallable(Game game, NewQuestion.ActionData actionData) {
        this.game = game;
        this.actionData = actionData;
    }
}
