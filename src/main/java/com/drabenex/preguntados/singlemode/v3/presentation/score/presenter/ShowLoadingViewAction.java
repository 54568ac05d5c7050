/*
 * Holds the show-loading step of the info request as a view callback, built by
 * ShowLoadingOnSubscribe and run by doIfViewIsActive only while the view is active.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import com.drabenex.preguntados.singlemode.v3.presentation.score.SingleModeScoreContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShowLoadingViewAction extends Lambda<Unit> implements Function1<SingleModeScoreContract.View, Unit> {
    final ShowLoadingOnSubscribe parent;

    ShowLoadingViewAction(ShowLoadingOnSubscribe showLoadingOnSubscribe) {
        super(1);
        this.parent = showLoadingOnSubscribe;
    }

    @Override
    public Unit invoke(SingleModeScoreContract.View view) {
        showLoading(view);
        return Unit.INSTANCE;
    }

    public final void showLoading(SingleModeScoreContract.View view) {
        Intrinsics.checkParameterIsNotNull(view, "it");
        // Reaches the view through parent and presenter; the argument is the same view object and
        // is only null-checked.
        this.parent.presenter.view.showLoading();
    }
}
