/*
 * Callback that doIfViewIsActive runs when a summary load is subscribed. It shows the loading
 * indicator on the presenter's view, which is the same object it receives as its argument.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SummaryLoadingAction extends Lambda implements Function1 {
    final SummaryLoadingConsumer consumer;

    public final void showLoading(SummaryContract.View it) {
        consumer.presenter.view.showLoading();
    }

    @Override
    public Object invoke(Object o) {
        // The cast relies on the caller passing a SummaryContract.View, as doIfViewIsActive does.
        // Unit is returned only to satisfy Function1.
        showLoading((SummaryContract.View) o);
        return Unit.INSTANCE;
    }

    SummaryLoadingAction(SummaryLoadingConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }
}
