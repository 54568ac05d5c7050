package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

final class HideLoadingViewAction extends n implements b_2 {
    final HideLoadingAction outer;

    public Object a(Object obj) {
        a((SingleModeScoreContract$View) obj);
        return u.a;
    }

    public final void a(SingleModeScoreContract$View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Uses the presenter's view, not the argument. doIfViewIsActive passes that same view, so
        // both are one object.
        this.outer.presenter.view.hideLoading();
    }

    HideLoadingViewAction(HideLoadingAction outer) {
        super(1);
        this.outer = outer;
    }
}
