/*
 * Runs when the renew-attempts chain is subscribed and shows the loading indicator through
 * RenewAttemptsLoadingAction, but only while the view is active. The Disposable argument is
 * ignored.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class RenewAttemptsLoadingConsumer implements Consumer<Disposable> {
    final SummaryPresenter presenter;

    public final void accept(Disposable it) {
        presenter.doIfViewIsActive(new RenewAttemptsLoadingAction(this));
    }

    RenewAttemptsLoadingConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
