/*
 * Function passed to doIfViewIsActive that hides the loading indicator.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideLoadingOnView extends Lambda implements Function1 {
    final HideLoadingAction owner;

    public Object invoke(Object view) {
        hideLoading((SingleModeInfoContract$View) view);
        return Unit.INSTANCE;
    }

    public final void hideLoading(SingleModeInfoContract$View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The argument is only null-checked; the call goes to the presenter's own view field,
        // which is the same object that doIfViewIsActive passes in.
        this.owner.presenter.view.hideLoading();
    }

    HideLoadingOnView(HideLoadingAction owner) {
        super(1);
        this.owner = owner;
    }
}
