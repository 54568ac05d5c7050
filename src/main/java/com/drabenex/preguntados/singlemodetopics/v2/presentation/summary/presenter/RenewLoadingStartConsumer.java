package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import c.b.b.b_2;
import c.b.d.f_2;

import d.u;

/**
 * Start hook for renew. It shows loading only while the view is active, and its argument is
 * unused.
 */
final class RenewLoadingStartConsumer<T> implements f_2 {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object disposable) {
        this.showRenewLoadingIfActive((b_2) disposable);
    }

    public final void showRenewLoadingIfActive(@SuppressWarnings("unused") b_2 it) {
        presenter.doIfViewIsActive(new d.d.a.b_2() {
            @Override
            public Object invoke(Object o) {
                presenter.view.showLoading();
                return u.a;
            }
        });
    }

    RenewLoadingStartConsumer(SummaryPresenter presenter2) {
        this.presenter = presenter2;
    }
}
