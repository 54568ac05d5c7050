package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import c.b.b.b_2;
import c.b.d.f_2;

import d.u;

/**
 * Start hook for createNewGame. It shows loading only while the view is active and ignores its
 * argument.
 */
final class LoadingStartConsumer<T> implements f_2 {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object disposable) {
        this.showLoadingIfActive((b_2) disposable);
    }

    public final void showLoadingIfActive(@SuppressWarnings("unused") b_2 it) {
        presenter.doIfViewIsActive(new d.d.a.b_2() {
            @Override
            public Object invoke(Object o) {
                presenter.view.showLoading();
                return u.a;
            }
        });
    }

    LoadingStartConsumer(SummaryPresenter presenter2) {
        this.presenter = presenter2;
    }
}
