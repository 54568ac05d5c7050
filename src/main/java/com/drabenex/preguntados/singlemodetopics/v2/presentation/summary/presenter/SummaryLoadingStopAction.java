/*
 * Finally hook for loadSummary. After the request succeeds, fails or is disposed, it hides the
 * loading indicator if the view is still active.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class SummaryLoadingStopAction implements io.reactivex.functions.Action {
    final SummaryPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new Function1() {
            @Override
            public Object invoke(Object o) {
                presenter.view.hideLoading();
                return Unit.INSTANCE;
            }
        });
    }

    SummaryLoadingStopAction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
