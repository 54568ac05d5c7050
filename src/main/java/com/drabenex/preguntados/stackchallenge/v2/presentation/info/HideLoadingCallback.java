package com.drabenex.preguntados.stackchallenge.v2.presentation.info;

import f.e0.c.a_2;
import f.e0.d.n;
import f.x;

/**
 * This is invoked through doIfViewIsActive, so hideLoading needs no activity check of its own.
 */
final class HideLoadingCallback extends n implements a_2<x> {

    final HideLoadingOnFinishAction onFinishAction;

    HideLoadingCallback(HideLoadingOnFinishAction onFinishAction) {
        super(0);
        this.onFinishAction = onFinishAction;
    }

    @Override
    public final x invoke() {
        onFinishAction.presenter.view.hideLoading();
        return x.a;
    }

}
