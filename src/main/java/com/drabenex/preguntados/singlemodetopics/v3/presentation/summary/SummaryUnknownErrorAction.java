/*
 * Callback that SummaryErrorConsumer passes to doIfViewIsActive when a summary load fails. It
 * shows the generic unknown-error message on the presenter's view, which is the same object it
 * receives.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class SummaryUnknownErrorAction extends Lambda implements Function1 {
    final SummaryErrorConsumer consumer;

    public final void showUnknownError(SummaryContract.View it) {
        consumer.presenter.view.showUnknownError();
    }

    @Override
    public Object invoke(Object o) {
        // The cast relies on the caller passing a SummaryContract.View, as doIfViewIsActive does.
        // Unit is returned only to satisfy Function1.
        showUnknownError((SummaryContract.View) o);
        return Unit.INSTANCE;
    }

    SummaryUnknownErrorAction(SummaryErrorConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }
}
