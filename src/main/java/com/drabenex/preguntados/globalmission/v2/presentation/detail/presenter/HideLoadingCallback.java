package com.drabenex.preguntados.globalmission.v2.presentation.detail.presenter;

import g.g0.c.a_2;
import g.g0.d.n;
import g.y;

/**
 * Action passed through the presenter's active-view guard. When invoked, it hides the loading
 * dialog on the presenter's view.
 */
final class HideLoadingCallback extends n implements a_2 {
    final HideLoadingOnComplete onComplete;

    @Override
    public final Object invoke() {
        this.onComplete.presenter.view.hideLoading();
        return y.a;
    }

    HideLoadingCallback(HideLoadingOnComplete hideLoadingOnComplete) {
        super(0);
        this.onComplete = hideLoadingOnComplete;
    }
}
