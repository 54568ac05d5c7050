/*
 * Zero-argument callback that hides the loading indicator on the presenter's view, reached through
 * the owning HideLoadingOnComplete.
 */
package com.drabenex.preguntados.globalmission.v2.presentation.info.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    final HideLoadingOnComplete onComplete;

    @Override
    public Unit invoke() {
        hideLoading();
        return Unit.INSTANCE;
    }

    public final void hideLoading() {
        // There is no activity check here; it is invoked only through doIfViewIsActive.
        this.onComplete.presenter.view.hideLoading();
    }

    HideLoadingAction(HideLoadingOnComplete hideLoadingOnComplete) {
        super(0);
        this.onComplete = hideLoadingOnComplete;
    }
}
