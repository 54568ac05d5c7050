/*
 * One-argument Kotlin callback that shows the unknown-error state on the presenter's view;
 * SummaryErrorConsumer creates it and passes it to SummaryPresenter.ifViewActive.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowUnknownErrorAction extends Lambda implements Function1 {
    final SummaryErrorConsumer consumer;

    public final void showUnknownError(SummaryContract.View it) {
        // The Throwable seen by SummaryErrorConsumer is not passed here, so every error shows the
        // same generic message.
        consumer.presenter.view.showUnknownError();
    }

    @Override
    public Object invoke(Object o) {
        showUnknownError((SummaryContract.View) o);
        return Unit.INSTANCE;
    }

    ShowUnknownErrorAction(SummaryErrorConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }
}
