/*
 * RxJava Action that, each time it runs, gives a new HideLoadingAction to the presenter's
 * ifViewActive so the loading indicator is hidden.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import io.reactivex.functions.Action;

final class LoadingFinishAction implements Action {
    final SummaryPresenter presenter;

    @Override
    public final void run() {
        presenter.ifViewActive(new HideLoadingAction(this));
    }

    LoadingFinishAction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
