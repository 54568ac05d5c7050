package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

/**
 * Run through doIfViewIsActive from handleError. The error is already logged and is not passed to
 * the view.
 */
final class ShowUnknownErrorAction extends n implements b_2 {
    final SingleModeScorePresenter presenter;

    public Object a(Object obj) {
        a((SingleModeScoreContract$View) obj);
        return u.a;
    }

    public final void a(SingleModeScoreContract$View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        this.presenter.view.showUnknownError();
    }

    ShowUnknownErrorAction(SingleModeScorePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
