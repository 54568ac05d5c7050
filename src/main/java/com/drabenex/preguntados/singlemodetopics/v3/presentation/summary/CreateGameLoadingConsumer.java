/*
 * Runs when the create-game Single is subscribed and shows the loading indicator through
 * CreateGameLoadingAction, but only while the view is active. The Disposable argument is ignored.
 */
package com.drabenex.preguntados.singlemodetopics.v3.presentation.summary;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CreateGameLoadingConsumer implements Consumer<Disposable> {
    final SummaryPresenter presenter;

    public final void accept(Disposable it) {
        presenter.doIfViewIsActive(new CreateGameLoadingAction(this));
    }

    CreateGameLoadingConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
