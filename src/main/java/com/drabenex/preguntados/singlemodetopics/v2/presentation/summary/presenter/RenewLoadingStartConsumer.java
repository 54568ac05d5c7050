/*
 * Subscribe hook for the renewal chain in SummaryPresenter.renew. It shows the loading indicator
 * while attempts are renewed and the summary reloaded, and skips the view when it is no longer
 * active.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.Unit;

final class RenewLoadingStartConsumer<T> implements Consumer {
    final SummaryPresenter presenter;

    @Override
    public void accept(Object disposable) {
        this.showRenewLoadingIfActive((Disposable) disposable);
    }

    /**
     * Has the same effect as LoadingStartConsumer; the Disposable argument is not read.
     */
    public final void showRenewLoadingIfActive(@SuppressWarnings("unused") Disposable it) {
        presenter.doIfViewIsActive(new kotlin.jvm.functions.Function1() {
            @Override
            public Object invoke(Object o) {
                presenter.view.showLoading();
                return Unit.INSTANCE;
            }
        });
    }

    RenewLoadingStartConsumer(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
