/*
 * Subscribe-time callback of the new-game request that shows the loading indicator as soon as the
 * request starts; the Disposable it receives is not used.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class ShowLoadingConsumer<T> implements Consumer {
    final SingleModeScorePresenter presenter;

    @Override
    public void accept(Object o) {
        accept((Disposable) o);
    }

    public final void accept(Disposable disposable) {
        this.presenter.view.showLoading();
    }

    ShowLoadingConsumer(SingleModeScorePresenter presenter) {
        this.presenter = presenter;
    }
}
