package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import c.b.d.f_2;

import d.d.b.m;

/**
 * Handles a failed toggle lookup by logging it. The button is neither shown nor hidden by the
 * failure.
 */
final class FeatureToggleErrorConsumer<T> implements f_2 {
    final DailyQuestionButtonPresenter presenter;

    FeatureToggleErrorConsumer(DailyQuestionButtonPresenter dailyQuestionButtonPresenter) {
        this.presenter = dailyQuestionButtonPresenter;
    }

    @Override
    public void accept(Object o) {
        accept((Throwable) o);
    }

    public final void accept(Throwable th) {
        DailyQuestionButtonPresenter dailyQuestionButtonPresenter = this.presenter;
        m.a((Object) th, "it");
        dailyQuestionButtonPresenter.logError(th);
    }
}
