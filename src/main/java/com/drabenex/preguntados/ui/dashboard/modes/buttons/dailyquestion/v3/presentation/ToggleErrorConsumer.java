/*
 * Hands a failed toggle lookup to the presenter's handleError, which logs it and leaves the button
 * as it was.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import io.reactivex.functions.Consumer;

final class ToggleErrorConsumer<T> implements Consumer<Throwable> {
    final DailyQuestionButtonPresenter presenter;

    public final void accept(final Throwable it) {
        this.presenter.handleError(it);
    }

ToggleErrorConsumer(final DailyQuestionButtonPresenter presenter) {
    this.presenter = presenter;
}
}
