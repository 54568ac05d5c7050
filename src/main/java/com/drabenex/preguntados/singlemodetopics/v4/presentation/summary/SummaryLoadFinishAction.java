/*
 * RxJava Action that, each time it runs, gives a new HideSummaryLoadingAction to the presenter's
 * ifViewActive to hide the loading indicator.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import io.reactivex.functions.Action;

final class SummaryLoadFinishAction implements Action {
    final SummaryPresenter presenter;

    @Override
    public final void run() {
        presenter.ifViewActive(new HideSummaryLoadingAction(this));
    }

    SummaryLoadFinishAction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
