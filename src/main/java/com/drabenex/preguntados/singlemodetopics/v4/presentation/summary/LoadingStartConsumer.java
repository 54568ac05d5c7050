/*
 * RxJava consumer of a Disposable that, on each call, gives a new ShowLoadingAction to the
 * presenter's ifViewActive so the view shows its loading indicator.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class LoadingStartConsumer<T> implements Consumer<Disposable> {
    final SummaryPresenter presenter;

    @Override
    public final void accept(Disposable it) {
        presenter.ifViewActive(new ShowLoadingAction(this));
    }

    LoadingStartConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
