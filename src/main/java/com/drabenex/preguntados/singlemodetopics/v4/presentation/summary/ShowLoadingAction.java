/*
 * One-argument Kotlin callback that shows the loading indicator on the presenter's view;
 * LoadingStartConsumer creates it and passes it to SummaryPresenter.ifViewActive.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowLoadingAction extends Lambda implements Function1 {
    final LoadingStartConsumer consumer;

    public final void showLoading(SummaryContract.View it) {
        consumer.presenter.view.showLoading();
    }

    @Override
    public Object invoke(Object o) {
        showLoading((SummaryContract.View) o);
        // Function1 must return an object, so Kotlin's Unit.INSTANCE is returned.
        return Unit.INSTANCE;
    }

    ShowLoadingAction(LoadingStartConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }
}
