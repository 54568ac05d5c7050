/*
 * Hands errors from the feature status stream to the presenter, which logs them; the stream has
 * ended by then.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import io.reactivex.functions.Consumer;

final class FeatureStatusErrorConsumer<T> implements Consumer<Throwable> {
    final DailyQuestionButtonPresenter presenter;

    public final void accept(final Throwable it) {
        this.presenter.handleError(it);
    }

FeatureStatusErrorConsumer(final DailyQuestionButtonPresenter presenter) {
    this.presenter = presenter;
}
}
