/*
 * Navigation step that SingleModeButtonPresenter runs through whenViewActive after a click; it
 * opens the main activity on the presenter's view.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.button;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class GoToMainAction extends Lambda implements Function1 {
    final SingleModeButtonPresenter presenter;

    public final void navigate(SingleModeButtonContract.View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Acts on the presenter's own view field, not on the argument it; the two are the same
        // object when called through whenViewActive.
        this.presenter.view.goToMainActivity();
    }

    @Override
    public Object invoke(Object view) {
        this.navigate((SingleModeButtonContract.View)view);
        return Unit.INSTANCE;
    }

    GoToMainAction(SingleModeButtonPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
