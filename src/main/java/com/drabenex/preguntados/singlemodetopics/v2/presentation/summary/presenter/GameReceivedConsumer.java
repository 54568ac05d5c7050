/*
 * Success callback for the new-game request. It pairs the created Game with the category string
 * captured at construction and forwards both to SummaryPresenter.onNewGame.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.singlemodetopics.v1.core.domain.Game;

final class GameReceivedConsumer<T> implements Consumer {
    final SummaryPresenter presenter;
    /**
     * The category given to createNewGame, kept so that onNewGame can look up its goal again.
     */
    final String category;

    @Override
    public void accept(Object game) {
        this.onGameReceived((Game) game);
    }

    public final void onGameReceived(Game it) {
        presenter.onNewGame(it, category);
    }

    GameReceivedConsumer(SummaryPresenter presenter, String category) {
        this.presenter = presenter;
        this.category = category;
    }
}
