/*
 * Success callback of the new-game request. It hands the created game to the presenter, which
 * passes it to the main presenter under a fixed topic.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

import kotlin.jvm.internal.Intrinsics;

final class GameReceivedConsumer<T> implements Consumer {
    final SingleModeScorePresenter presenter;

    @Override
    public void accept(Object o) {
        accept((Game) o);
    }

    public final void accept(Game game) {
        SingleModeScorePresenter singleModeScorePresenter = this.presenter;
        // Throws on a null game, so startNewGame never receives null.
        Intrinsics.checkNotNullExpressionValue(game, "it");
        singleModeScorePresenter.startNewGame(game);
    }

    GameReceivedConsumer(SingleModeScorePresenter presenter) {
        this.presenter = presenter;
    }
}
