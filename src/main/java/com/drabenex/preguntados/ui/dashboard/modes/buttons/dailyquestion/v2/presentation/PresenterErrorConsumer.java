package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import c.b.d.f_2;

import d.d.b.m;

/**
 * Handles errors on the feature-status stream by logging them. Visibility is left as it was.
 */
final class PresenterErrorConsumer<T> implements f_2 {
    final DailyQuestionButtonPresenter presenter;

    PresenterErrorConsumer(DailyQuestionButtonPresenter dailyQuestionButtonPresenter) {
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
