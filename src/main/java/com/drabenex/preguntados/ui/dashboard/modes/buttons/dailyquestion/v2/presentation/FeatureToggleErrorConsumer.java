/*
 * Error handler for the combined toggle lookup. It passes the failure to the presenter's logError
 * and does nothing else, so the button keeps the visibility it had before the lookup. The untyped
 * accept casts to Throwable first.
 */
package com.drabenex.preguntados.ui.dashboard.modes.buttons.dailyquestion.v2.presentation;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class FeatureToggleErrorConsumer<T> implements Consumer {
    final DailyQuestionButtonPresenter presenter;

    FeatureToggleErrorConsumer(DailyQuestionButtonPresenter dailyQuestionButtonPresenter) {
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
