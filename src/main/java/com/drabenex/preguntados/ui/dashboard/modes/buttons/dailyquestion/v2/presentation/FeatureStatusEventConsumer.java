/*
 * Receives each feature status event from the presenter's status subscription and hands it to
 * handleFeatureStatus. That method cancels any pending toggle lookup and decides the button's
 * state. The untyped accept casts to FeatureStatusEvent, and a null event is rejected before it
 * reaches the presenter.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import io.reactivex.functions.Consumer;

import com.drabenex.preguntados.ui.dashboard.modes.v4.event.FeatureStatusEvent;

import kotlin.jvm.internal.Intrinsics;

final class FeatureStatusEventConsumer<T> implements Consumer {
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
        Intrinsics.checkExpressionValueIsNotNull((Object) featureStatusEvent, "it");
        dailyQuestionButtonPresenter.handleFeatureStatus(featureStatusEvent);
    }
}
