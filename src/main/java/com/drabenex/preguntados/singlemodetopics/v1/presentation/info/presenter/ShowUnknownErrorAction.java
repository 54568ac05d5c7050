package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

final class ShowUnknownErrorAction extends n implements b_2 {
    final InfoPresenter presenter;

    public Object a(Object obj) {
        showUnknownError((SingleModeInfoContract$View) obj);
        return u.a;
    }

    /**
     * Shows the error on the presenter's view. doIfViewIsActive runs this only while that view is
     * active.
     */
    public final void showUnknownError(SingleModeInfoContract$View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.presenter.view.showUnknownError();
    }

    ShowUnknownErrorAction(InfoPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
