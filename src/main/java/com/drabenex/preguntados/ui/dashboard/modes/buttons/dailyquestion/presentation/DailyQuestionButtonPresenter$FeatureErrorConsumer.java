/*
 * RxJava error callback for the toggle lookup; like the status error callback, it casts the value
 * to Throwable and hands it to the presenter's handleError for logging.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import io.reactivex.functions.Consumer;

final class DailyQuestionButtonPresenter$FeatureErrorConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    @Override
    public void accept(Object object) {
        onError((Throwable) object);
    }
    public final void onError(Throwable it) {
        presenter.handleError(it);
    }

    DailyQuestionButtonPresenter$FeatureErrorConsumer(DailyQuestionButtonPresenter presenter) {
        this.presenter = presenter;
    }
}
