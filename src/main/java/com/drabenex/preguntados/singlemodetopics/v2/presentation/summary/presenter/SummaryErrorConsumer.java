package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import c.b.d.f_2;

import d.d.a.b_2;
import d.u;

/**
 * The error itself is neither logged nor shown. Only the generic message appears, and only while
 * the view is active.
 */
final class SummaryErrorConsumer<T> implements f_2 {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object error) {
        this.showSummaryError((Throwable) error);
    }

    public final void showSummaryError(@SuppressWarnings("unused") Throwable it) {
        presenter.doIfViewIsActive(new b_2() {
            @Override
            public Object invoke(Object o) {
                presenter.view.showUnknownError();
                return u.a;
            }
        });
    }

    SummaryErrorConsumer(SummaryPresenter presenter2) {
        this.presenter = presenter2;
    }
}
