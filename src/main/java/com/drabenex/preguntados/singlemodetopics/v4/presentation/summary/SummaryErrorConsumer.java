/*
 * RxJava Throwable consumer that, for any error it receives, gives a new ShowUnknownErrorAction to
 * the presenter's ifViewActive, so every failure shows the same unknown-error state.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import io.reactivex.functions.Consumer;

final class SummaryErrorConsumer<T> implements Consumer<Throwable> {
    final SummaryPresenter presenter;

    @Override
    public final void accept(Throwable error) {
        presenter.ifViewActive(new ShowUnknownErrorAction(this));
    }

    SummaryErrorConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
