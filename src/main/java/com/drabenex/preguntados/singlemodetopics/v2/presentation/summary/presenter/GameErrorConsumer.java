/*
 * Error callback for the new-game request in SummaryPresenter.createNewGame. Each error goes to
 * onUnexpectedError, which logs it and shows an unknown error while the view is active.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

final class GameErrorConsumer<T> implements Consumer {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object error) {
        this.onCreateError((Throwable) error);
    }

    public final void onCreateError(Throwable it) {
        presenter.onUnexpectedError(it);
    }

    GameErrorConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
