package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.presentation;

import c.b.d.f_2;

/**
 * Passes toggle lookup errors to the presenter, which only logs them, so visibility stays
 * unchanged.
 */
final class DailyQuestionButtonPresenter$FeatureErrorConsumer<T> implements f_2 {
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
