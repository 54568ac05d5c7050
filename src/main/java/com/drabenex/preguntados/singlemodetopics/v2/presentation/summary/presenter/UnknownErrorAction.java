/*
 * Lambda that SummaryPresenter.onUnexpectedError passes to doIfViewIsActive; it shows the
 * unknown-error state. The view argument it receives is the same object as presenter.view, which
 * is the one it calls.
 */
package com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.presenter;

import com.drabenex.preguntados.singlemodetopics.v2.presentation.summary.SingleModeSummaryContract$View;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;

final class UnknownErrorAction implements Function1 {
    final SummaryPresenter presenter;

    @Override
    public Object invoke(Object o) {
        this.showUnknownError((SingleModeSummaryContract$View) o);
        return Unit.INSTANCE;
    }

    public final void showUnknownError(SingleModeSummaryContract$View it) {
        presenter.view.showUnknownError();
    }

    UnknownErrorAction(SummaryPresenter presenter) {
        this.presenter = presenter;
    }
}
