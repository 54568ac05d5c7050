package com.drabenex.preguntados.singlemode.v3.presentation.button;

import d.d.a.b_2;
import kotlin.jvm.internal.Intrinsics;
import d.d.b.n;
import d.u;

/**
 * Run through whenViewActive when the count is zero. It acts on the presenter's view, not on the
 * passed argument.
 */
final class HideBadgeAction extends n implements b_2 {
    final SingleModeButtonPresenter presenter;

    public final void hideBadge(SingleModeButtonContract$View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.presenter.view.hideNotificationBadge();
    }

    @Override
    public Object invoke(Object p1) {
        this.hideBadge((SingleModeButtonContract$View)p1);
        return u.a;
    }

    HideBadgeAction(SingleModeButtonPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
