package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

final class HideLoadingOnView extends n implements b_2 {
    final HideLoadingAction owner;

    public Object a(Object obj) {
        hideLoading((SingleModeInfoContract$View) obj);
        return u.a;
    }

    /**
     * Calls the presenter's view. doIfViewIsActive passes that same view as it.
     */
    public final void hideLoading(SingleModeInfoContract$View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.owner.presenter.view.hideLoading();
    }

    HideLoadingOnView(HideLoadingAction owner) {
        super(1);
        this.owner = owner;
    }
}
