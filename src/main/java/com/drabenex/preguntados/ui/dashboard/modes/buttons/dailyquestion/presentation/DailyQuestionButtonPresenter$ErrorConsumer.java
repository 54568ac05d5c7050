/*
 * RxJava error callback for the feature status subscription; it casts the received object to
 * Throwable and passes it to the presenter's handleError, which only logs it.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import io.reactivex.functions.Consumer;

final class DailyQuestionButtonPresenter$ErrorConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    @Override
    public void accept(Object object) {
        onError((Throwable) object);
    }
    public final void onError(Throwable e) {
        presenter.handleError(e);
    }

    DailyQuestionButtonPresenter$ErrorConsumer(DailyQuestionButtonPresenter presenter) {
        this.presenter = presenter;
    }
}
