/*
 * Subscribe hook for the get-info Single: as the request starts, it shows loading through
 * runIfViewActive, which skips an inactive view.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.info.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class GetInfoLoadingConsumer<T> implements Consumer<Disposable> {
    final SingleModeInfoPresenter presenter;

    GetInfoLoadingConsumer(SingleModeInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Disposable it) {
        this.presenter.runIfViewActive(new GetInfoShowLoading(this));
    }
}
