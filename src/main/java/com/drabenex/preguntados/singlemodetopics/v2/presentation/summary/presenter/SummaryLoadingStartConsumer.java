package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import c.b.b.b_2;
import c.b.d.f_2;

import d.u;

/**
 * Start hook for loadSummary. It shows loading only while the view is active, and its argument is
 * unused.
 */
final class SummaryLoadingStartConsumer<T> implements f_2 {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object disposable) {
        this.showSummaryLoadingIfActive((b_2) disposable);
    }

    public final void showSummaryLoadingIfActive(@SuppressWarnings("unused") b_2 it) {
        presenter.doIfViewIsActive(new d.d.a.b_2() {
            @Override
            public Object invoke(Object o) {
                presenter.view.showLoading();
                return u.a;
            }
        });
    }

    SummaryLoadingStartConsumer(SummaryPresenter presenter2) {
        this.presenter = presenter2;
    }
}
