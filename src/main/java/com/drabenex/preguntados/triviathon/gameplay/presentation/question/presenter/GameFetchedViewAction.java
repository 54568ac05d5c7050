package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import m.f0.c.l_2;
import m.f0.d.n_2;
import m.y;

/**
 * Restarts with the game returned after sending answers. Answers and cached images are cleared
 * before its images are prepared.
 */
final class GameFetchedViewAction extends n_2 implements l_2<Game, y> {
    final GameFetchErrorConsumer consumer;

    public GameFetchedViewAction(GameFetchErrorConsumer gameFetchErrorConsumer) {
        super(1);
        this.consumer = gameFetchErrorConsumer;
    }

    @Override
    public y invoke(Game game) {
        handle(game);
        return y.a;
    }

    public final void handle(Game game) {
        this.consumer.presenter.resetAndStartGame(game);
    }
}
