package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.core.domain.Game;

import m.f0.c.l_2;
import m.f0.d.n_2;
import kotlin.Unit;

/**
 * Success callback for sendAllAnswers after a failed question load. It hands the returned game to
 * onGameLoaded.
 */
final class GameLoadedAction extends n_2 implements l_2<Game, y> {
    final GameErrorConsumer consumer;

    public final void onGameLoaded(Game game) {
        this.consumer.presenter.onGameLoaded(game);
    }

    GameLoadedAction(GameErrorConsumer gameErrorConsumer) {
        super(1);
        this.consumer = gameErrorConsumer;
    }

    @Override
    public y invoke(Game game) {
        onGameLoaded(game);
        return Unit.INSTANCE;
    }
}
