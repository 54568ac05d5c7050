package com.drabenex.preguntados.missions.v4.presentation.presenter;

import com.drabenex.preguntados.missions.v4.presentation.MissionContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HideLoadingViewAction extends Lambda<Unit> implements Function1<MissionContract.View, Unit> {
    final HideLoadingAction action;

    HideLoadingViewAction(HideLoadingAction action) {
        super(1);
        this.action = action;
    }

    /**
     * Hides loading on the presenter's view, reached through the wrapping HideLoadingAction. This
     * is the same view that HideLoadingAction passes in.
     */
    public final void hideLoading(MissionContract.View view) {
        this.action.presenter.view.hideLoading();
    }

    @Override
    public Unit invoke(MissionContract.View view) {
        hideLoading(view);
        return Unit.INSTANCE;
    }
}
