/*
 * RxJava consumer of a Disposable that, on each call, gives a new ShowSummaryLoadingAction to the
 * presenter's ifViewActive so the view shows its loading indicator while the summary loads.
 */
package com.drabenex.preguntados.singlemodetopics.v4.presentation.summary;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class SummaryLoadStartConsumer<T> implements Consumer<Disposable> {
    final SummaryPresenter presenter;

    @Override
    public final void accept(Disposable disposable) {
        presenter.ifViewActive(new ShowSummaryLoadingAction(this));
    }

    SummaryLoadStartConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
