/*
 * Deferred step that records a right-answer use on the given game and returns that same mutated
 * instance.
 */
package com.drabenex.preguntados.survival.v2.core.action.player;

import com.drabenex.preguntados.survival.v2.core.domain.Game;

import java.util.concurrent.Callable;

final class SaveRightAnswerCallable implements Callable<Game> {
    final Game game;

    @Override
    public final Game call() {
        Game game = this.game;
        game.saveRightAnswerUse();
        return game;
    }

    SaveRightAnswerCallable(Game game) {
        this.game = game;
    }
}
