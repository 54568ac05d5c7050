/*
 * Error callback of the new-game request. It passes the failure to the presenter, which logs it
 * and shows an unknown-error message if the view is still active.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

final class RequestErrorConsumer<T> implements Consumer {
    final SingleModeScorePresenter presenter;

    @Override
    public void accept(Object o) {
        accept((Throwable) o);
    }

    public final void accept(Throwable error) {
        SingleModeScorePresenter singleModeScorePresenter = this.presenter;
        Intrinsics.checkNotNullExpressionValue(error, "it");
        singleModeScorePresenter.handleError(error);
    }

    RequestErrorConsumer(SingleModeScorePresenter presenter) {
        this.presenter = presenter;
    }
}
