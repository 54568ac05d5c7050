/*
 * One-argument Kotlin callback that hides the loading indicator on the presenter's view;
 * LoadingFinishAction creates it and passes it to SummaryPresenter.ifViewActive.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HideLoadingAction extends Lambda implements Function1 {
    final LoadingFinishAction consumer;

    public final void hideLoading(SummaryContract.View it) {
        consumer.presenter.view.hideLoading();
    }

    @Override
    public Object invoke(Object o) {
        hideLoading((SummaryContract.View) o);
        // Function1 must return an object, so Kotlin's Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }

    HideLoadingAction(LoadingFinishAction consumer) {
        super(1);
        this.consumer = consumer;
    }
}
