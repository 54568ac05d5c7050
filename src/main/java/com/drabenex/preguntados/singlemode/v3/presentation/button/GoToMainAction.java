package com.drabenex.preguntados.singlemode.v3.presentation.button;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

/**
 * Navigation callback run through whenViewActive. It uses the presenter's view rather than the
 * argument it receives.
 */
final class GoToMainAction extends n implements b_2 {
    final SingleModeButtonPresenter presenter;

    public final void navigate(SingleModeButtonContract$View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.presenter.view.goToMainActivity();
    }

    @Override
    public Object invoke(Object p1) {
        this.navigate((SingleModeButtonContract$View)p1);
        return u.a;
    }

    GoToMainAction(SingleModeButtonPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
