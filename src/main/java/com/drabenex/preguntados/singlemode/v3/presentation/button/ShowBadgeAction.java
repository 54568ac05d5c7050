/*
 * Badge-showing step chosen by SingleModeButtonPresenter for a nonzero notification count. The
 * count is captured at construction, so each later status event builds a new instance.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.button;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShowBadgeAction extends Lambda implements Function1 {
    final SingleModeButtonPresenter presenter;
    /**
     * Any nonzero value lands here, including negative ones, because the presenter only tests for
     * zero.
     */
    final int notificationCount;

    public final void showBadge(SingleModeButtonContract.View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        this.presenter.view.showNotificationBadge(this.notificationCount);
    }

    @Override
    public Object invoke(Object view) {
        this.showBadge((SingleModeButtonContract.View)view);
        return Unit.INSTANCE;
    }

    ShowBadgeAction(SingleModeButtonPresenter presenter, int count) {
        super(1);
        this.presenter = presenter;
        this.notificationCount = count;
    }
}
