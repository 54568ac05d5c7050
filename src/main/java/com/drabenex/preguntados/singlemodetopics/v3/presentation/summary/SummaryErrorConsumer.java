/*
 * Handles a failed summary load by showing the generic unknown-error message, only while the view
 * is active. The Throwable is neither logged nor inspected.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import io.reactivex.functions.Consumer;

final class SummaryErrorConsumer implements Consumer<Throwable> {
    final SummaryPresenter presenter;

    public final void accept(Throwable it) {
        presenter.doIfViewIsActive(new SummaryUnknownErrorAction(this));
    }

    SummaryErrorConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
