package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import d.d.a.b_2;
import d.u;

/**
 * Stop hook for renew. It hides loading only while the view is active.
 */
final class RenewLoadingStopAction implements c.b.d.a_2 {
    final SummaryPresenter presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new b_2() {
            @Override
            public Object invoke(Object o) {
                presenter.view.hideLoading();
                return u.a;
            }
        });
    }

    RenewLoadingStopAction(SummaryPresenter presenter2) {
        this.presenter = presenter2;
    }
}
