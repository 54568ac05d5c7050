/*
 * Subscribe hook for the new-game request. When the request is subscribed, it shows the loading
 * indicator, but only while the view is active.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class LoadingStartConsumer<T> implements Consumer {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object disposable) {
        this.showLoadingIfActive((Disposable) disposable);
    }

    /**
     * The Disposable is ignored; the call is made only for its side effect. doIfViewIsActive skips
     * the lambda when view.isActive() is false.
     */
    public final void showLoadingIfActive(@SuppressWarnings("unused") Disposable it) {
        presenter.doIfViewIsActive(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                presenter.view.showLoading();
                return Unit.INSTANCE;
            }
        });
    }

    LoadingStartConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
