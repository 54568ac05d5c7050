/*
 * RxJava Action that, each time it runs, gives a new HideRenewLoadingAction to the presenter's
 * ifViewActive to hide the loading indicator.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import io.reactivex.functions.Action;

final class RenewFinishAction implements Action {
    final SummaryPresenter presenter;

    @Override
    public final void run() {
        presenter.ifViewActive(new HideRenewLoadingAction(this));
    }

    RenewFinishAction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
