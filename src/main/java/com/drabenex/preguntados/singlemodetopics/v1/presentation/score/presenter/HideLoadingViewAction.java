/*
 * View callback, run through doIfViewIsActive, that hides the loading indicator.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideLoadingViewAction extends Lambda implements Function1 {
    final HideLoadingAction outer;

    /**
     * Returns Unit because Kotlin's Function1 must return a value.
     */
    public Object invoke(Object view) {
        hideLoading((SingleModeScoreContract$View) view);
        return Unit.INSTANCE;
    }

    public final void hideLoading(SingleModeScoreContract$View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Uses the presenter's own view rather than the argument; doIfViewIsActive passes that
        // same view, so both refer to one object.
        this.outer.presenter.view.hideLoading();
    }

    HideLoadingViewAction(HideLoadingAction outer) {
        super(1);
        this.outer = outer;
    }
}
