/*
 * One-argument Kotlin callback that shows the loading indicator on the presenter's view;
 * SummaryLoadStartConsumer creates it and hands it to SummaryPresenter.ifViewActive.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowSummaryLoadingAction extends Lambda implements Function1 {
    final SummaryLoadStartConsumer consumer;

    public final void showLoading(SummaryContract.View it) {
        consumer.presenter.view.showLoading();
    }

    @Override
    public Object invoke(Object o) {
        showLoading((SummaryContract.View) o);
        return Unit.INSTANCE;
    }

    ShowSummaryLoadingAction(SummaryLoadStartConsumer consumer) {
        // Arity 1 tells Kotlin's Lambda base class how many arguments invoke takes.
        super(1);
        this.consumer = consumer;
    }
}
