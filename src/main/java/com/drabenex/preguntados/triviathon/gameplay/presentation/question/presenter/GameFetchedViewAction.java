/*
 * Receives the game returned after answers are submitted following a failed question fetch. It
 * passes that game to the presenter's resetAndStartGame, which clears answers and cached images,
 * then starts the game again.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.core.domain.Game;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class GameFetchedViewAction extends Lambda<Unit> implements Function1<Game, Unit> {
    final GameFetchErrorConsumer consumer;

    public GameFetchedViewAction(GameFetchErrorConsumer gameFetchErrorConsumer) {
        super(1);
        this.consumer = gameFetchErrorConsumer;
    }

    @Override
    public Unit invoke(Game game) {
        handle(game);
        return Unit.INSTANCE;
    }

    public final void handle(Game game) {
        this.consumer.presenter.resetAndStartGame(game);
    }
}
