/*
 * Function that onRequestError hands to doIfViewIsActive to display the unknown-error state.
 * Unlike the loading helpers, it holds the presenter directly rather than through an owner
 * callback.
 */
package com.drabenex.preguntados.singlemodetopics.v1.presentation.info.presenter;

import com.drabenex.preguntados.singlemodetopics.v1.presentation.info.SingleModeInfoContract$View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShowUnknownErrorAction extends Lambda implements Function1 {
    final InfoPresenter presenter;

    public Object invoke(Object view) {
        showUnknownError((SingleModeInfoContract$View) view);
        return Unit.INSTANCE;
    }

    public final void showUnknownError(SingleModeInfoContract$View it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The passed view is checked for null, but the call uses presenter.view, which
        // doIfViewIsActive supplies as that same argument.
        this.presenter.view.showUnknownError();
    }

    ShowUnknownErrorAction(InfoPresenter presenter) {
        super(1);
        this.presenter = presenter;
    }
}
