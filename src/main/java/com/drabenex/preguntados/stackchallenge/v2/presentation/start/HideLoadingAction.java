/*
 * A zero-argument callback that, when invoked, follows the LoadingFinishedAction that created it
 * to its presenter's view and hides the loading indicator.
 */
package com.drabenex.preguntados.stackchallenge.v2.presentation.start;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    final LoadingFinishedAction loadingFinishedAction;

    public final void hideLoading() {
        this.loadingFinishedAction.presenter.view.hideLoading();
    }

    @Override
    public Unit invoke() {
        this.hideLoading();
        return Unit.INSTANCE;
    }

    HideLoadingAction(LoadingFinishedAction action) {
        // Arity 0 matches Function0; invoke returns Unit.
        super(0);
        this.loadingFinishedAction = action;
    }
}
