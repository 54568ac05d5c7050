/*
 * Error handler for the feature status subscription. A failure there ends that stream, and this
 * handler only logs it through the presenter, leaving the button as it was. The untyped accept
 * casts to Throwable and rejects null.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class PresenterErrorConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    PresenterErrorConsumer(DailyQuestionButtonPresenter dailyQuestionButtonPresenter) {
        this.presenter = dailyQuestionButtonPresenter;
    }

    @Override
    public void accept(Object o) {
        accept((Throwable) o);
    }

    public final void accept(Throwable throwable) {
        DailyQuestionButtonPresenter dailyQuestionButtonPresenter = this.presenter;
        Intrinsics.checkExpressionValueIsNotNull((Object) throwable, "it");
        dailyQuestionButtonPresenter.logError(throwable);
    }
}
