/*
 * Holds the hide-loading step of the info request as a view callback: HideLoadingOnInfoComplete
 * builds it and hands it to doIfViewIsActive, which calls invoke only while the view is active.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import com.drabenex.preguntados.singlemode.v3.presentation.score.SingleModeScoreContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideLoadingInfoViewAction extends Lambda<Unit> implements Function1<SingleModeScoreContract.View, Unit> {
    final HideLoadingOnInfoComplete parent;

    HideLoadingInfoViewAction(HideLoadingOnInfoComplete hideLoadingOnInfoComplete) {
        super(1);
        this.parent = hideLoadingOnInfoComplete;
    }

    @Override
    public Unit invoke(SingleModeScoreContract.View view) {
        hideLoading(view);
        return Unit.INSTANCE;
    }

    public final void hideLoading(SingleModeScoreContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        // Uses the presenter's own view rather than the argument; doIfViewIsActive passes that
        // same view, so both refer to one object.
        this.parent.presenter.view.hideLoading();
    }
}
