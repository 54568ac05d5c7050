/*
 * Deferred action that hides the loading indicator, run by the presenter only while its view is
 * active, reaching the view through the completion action's presenter.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.detail.presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideLoadingCallback extends Lambda implements Function0 {
    final HideLoadingOnComplete onComplete;

    @Override
    public final Object invoke() {
        this.onComplete.presenter.view.hideLoading();
        return Unit.INSTANCE;
    }

    HideLoadingCallback(HideLoadingOnComplete hideLoadingOnComplete) {
        super(0);
        this.onComplete = hideLoadingOnComplete;
    }
}
