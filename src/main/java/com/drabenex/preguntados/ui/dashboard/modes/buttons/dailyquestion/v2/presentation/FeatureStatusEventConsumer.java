package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import c.b.d.f_2;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import d.d.b.m;

/**
 * Forwards each feature-status event to the presenter. A non-FeatureStatusEvent passed to the
 * Object overload throws ClassCastException.
 */
final class FeatureStatusEventConsumer<T> implements f_2 {
    final DailyQuestionButtonPresenter presenter;

    FeatureStatusEventConsumer(DailyQuestionButtonPresenter dailyQuestionButtonPresenter) {
        this.presenter = dailyQuestionButtonPresenter;
    }

    @Override
    public void accept(Object o) {
        accept((FeatureStatusEvent) o);
    }

    public final void accept(FeatureStatusEvent featureStatusEvent) {
        DailyQuestionButtonPresenter dailyQuestionButtonPresenter = this.presenter;
        m.a((Object) featureStatusEvent, "it");
        dailyQuestionButtonPresenter.handleFeatureStatus(featureStatusEvent);
    }
}
