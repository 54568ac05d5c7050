/*
 * Error callback for loadSummary. Any failure of the summary or attempts request shows the view's
 * unknown-error state while the view is active. The Throwable is not inspected or logged, unlike
 * on the new-game path.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class SummaryErrorConsumer<T> implements Consumer {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object error) {
        this.showSummaryError((Throwable) error);
    }

    public final void showSummaryError(@SuppressWarnings("unused") Throwable it) {
        presenter.doIfViewIsActive(new Function1() {
            @Override
            public Object invoke(Object o) {
                presenter.view.showUnknownError();
                return Unit.INSTANCE;
            }
        });
    }

    SummaryErrorConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
