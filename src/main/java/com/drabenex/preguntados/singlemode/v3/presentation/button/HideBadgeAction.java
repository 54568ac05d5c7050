/*
 * Badge-hiding step that SingleModeButtonPresenter picks when the single mode feature reports zero
 * notifications; it runs only through whenViewActive, while the view is active.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.button;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideBadgeAction extends Lambda implements Function1 {
    final SingleModeButtonPresenter presenter;

    public final void hideBadge(SingleModeButtonContract.View it) {
        // The argument is only null-checked; the call goes to the presenter's view.
        Intrinsics.checkNotNullParameter(it, "it");
        this.presenter.view.hideNotificationBadge();
    }

    @Override
    public Object invoke(Object view) {
        this.hideBadge((SingleModeButtonContract.View)view);
        return Unit.INSTANCE;
    }

    HideBadgeAction(SingleModeButtonPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
