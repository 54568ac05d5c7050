/*
 * Error callback for the toggle lookup. A failed lookup is logged through the presenter and
 * neither shows nor hides the button.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import io.reactivex.functions.Consumer;

final class ToggleErrorConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    ToggleErrorConsumer(DailyQuestionButtonPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(Object obj) {
        onError((Throwable) obj);
    }

    public final void onError(Throwable throwable) {
        this.presenter.logError(throwable);
    }
}
