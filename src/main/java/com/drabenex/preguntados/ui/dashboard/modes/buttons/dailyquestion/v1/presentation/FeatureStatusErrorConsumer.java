/*
 * Error callback for the feature status subscription. It only logs the throwable through the
 * presenter, so the button keeps its last visibility and badge.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v1.presentation;

import io.reactivex.functions.Consumer;

final class FeatureStatusErrorConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    FeatureStatusErrorConsumer(DailyQuestionButtonPresenter presenter) {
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
