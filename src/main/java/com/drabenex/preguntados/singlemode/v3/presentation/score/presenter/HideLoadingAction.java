/*
 * Packages a hide-loading call as a Kotlin Function1 over the score view: invoking it hides
 * loading on the view that the held onComplete's presenter references, then returns Unit.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.score.presenter;

import com.drabenex.preguntados.singlemode.v3.presentation.score.SingleModeScoreContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HideLoadingAction extends Lambda<Unit> implements Function1<SingleModeScoreContract.View, Unit> {
    final HideLoadingOnComplete onComplete;

    public final void hideLoading(SingleModeScoreContract.View it) {
        onComplete.presenter.view.hideLoading();
    }

    @Override
    public Unit invoke(SingleModeScoreContract.View view) {
        this.hideLoading(view);
        return Unit.INSTANCE;
    }

    HideLoadingAction(HideLoadingOnComplete presenter) {
        // Arity 1 tells the Kotlin Lambda base that this function takes one argument.
        super(1);
        this.onComplete = presenter;
    }
}
