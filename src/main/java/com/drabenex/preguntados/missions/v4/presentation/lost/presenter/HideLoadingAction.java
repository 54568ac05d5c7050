/*
 * Wraps the hide-loading call as a Function0 so LoadingHider can pass it through
 * LostMissionPresenter.runIfActive; it reaches the view through the presenter its LoadingHider
 * holds.
 */
package com.drabenex.preguntados.missions.v4.presentation.lost.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class HideLoadingAction extends Lambda<Unit> implements Function0<Unit> {
    final LoadingHider loadingHider;

    HideLoadingAction(LoadingHider loadingHider) {
        super(0);
        this.loadingHider = loadingHider;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        hideLoading();
        return Unit.INSTANCE;
    }

    public final void hideLoading() {
        this.loadingHider.presenter.getView().hideLoading();
    }
}
