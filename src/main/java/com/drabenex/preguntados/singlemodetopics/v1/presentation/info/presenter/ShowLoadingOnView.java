package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

final class ShowLoadingOnView extends n implements b_2 {
    final ShowLoadingOnSubscribe owner;

    public Object a(Object obj) {
        showLoading((SingleModeInfoContract$View) obj);
        return u.a;
    }

    /**
     * Uses the presenter's view rather than it. doIfViewIsActive passes that same view, so both
     * are one object.
     */
    public final void showLoading(SingleModeInfoContract$View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.owner.presenter.view.showLoading();
    }

    ShowLoadingOnView(ShowLoadingOnSubscribe owner) {
        super(1);
        this.owner = owner;
    }
}
