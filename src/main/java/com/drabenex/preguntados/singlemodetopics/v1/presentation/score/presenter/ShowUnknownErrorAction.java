/*
 * View callback that shows the generic error message. handleError runs it through
 * doIfViewIsActive, so nothing is shown once the view is inactive.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.score.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.score.SingleModeScoreContract$View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShowUnknownErrorAction extends Lambda implements Function1 {
    final SingleModeScorePresenter presenter;

    public Object invoke(Object view) {
        showUnknownError((SingleModeScoreContract$View) view);
        return Unit.INSTANCE;
    }

    public final void showUnknownError(SingleModeScoreContract$View view) {
        Intrinsics.checkNotNullParameter(view, "it");
        // Reaches the view through the presenter, which is the same object passed as the argument.
        this.presenter.view.showUnknownError();
    }

    ShowUnknownErrorAction(SingleModeScorePresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
