/*
 * Action run through doFinally when answers are sent, so the loading indicator is hidden after
 * success, error or disposal, but only if the view is active.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import io.reactivex.functions.Action;

final class HideLoadingOnCompleteAction implements Action {
    final SingleModeQuestionPresenterV2 presenter;

    @Override
    public final void run() {
        presenter.doIfViewIsActive(new HideLoadingViewAction(this));
    }

    HideLoadingOnCompleteAction(SingleModeQuestionPresenterV2 presenter) {
        this.presenter = presenter;
    }
}
