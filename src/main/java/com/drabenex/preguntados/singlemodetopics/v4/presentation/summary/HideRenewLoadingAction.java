/*
 * One-argument Kotlin callback that hides the loading indicator on the presenter's view;
 * RenewFinishAction creates it and passes it to SummaryPresenter.ifViewActive.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HideRenewLoadingAction extends Lambda implements Function1 {
    final RenewFinishAction consumer;

    public final void hideLoading(SummaryContract.View it) {
        // Calls the same hideLoading() as HideLoadingAction and HideSummaryLoadingAction, so the
        // renew flow shares one indicator with them.
        consumer.presenter.view.hideLoading();
    }

    @Override
    public Object invoke(Object o) {
        hideLoading((SummaryContract.View) o);
        return Unit.INSTANCE;
    }

    HideRenewLoadingAction(RenewFinishAction consumer) {
        super(1);
        this.consumer = consumer;
    }
}
