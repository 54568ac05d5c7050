package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import c.b.b.b_2;
import c.b.d.f_2;

final class ShowLoadingConsumer<T> implements f_2 {
    final SingleModeScorePresenter presenter;

    @Override
    public void accept(Object o) {
        accept((b_2) o);
    }

    /**
     * Calls the view with no active-view check, and ignores its argument.
     */
    public final void accept(b_2 disposable) {
        this.presenter.view.showLoading();
    }

    ShowLoadingConsumer(SingleModeScorePresenter presenter) {
        this.presenter = presenter;
    }
}
