package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v3.presentation;

import c.b.d.f_2;

/**
 * A failed toggle lookup is only logged; the button keeps its current visibility.
 */
final class ToggleErrorConsumer<T> implements f_2<Throwable> {
    final DailyQuestionButtonPresenter presenter;

    public final void accept(final Throwable it) {
        this.presenter.handleError(it);
    }

ToggleErrorConsumer(final DailyQuestionButtonPresenter presenter) {
    this.presenter = presenter;
}
}
