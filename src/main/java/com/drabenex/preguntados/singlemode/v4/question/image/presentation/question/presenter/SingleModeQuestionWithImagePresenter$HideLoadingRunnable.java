/*
 * When run as an RxJava Action, builds a HideLoadingAction bound to this runnable and passes it to
 * the presenter's withActiveView, so the view's loading indicator is hidden through that path.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.functions.Action;

final class SingleModeQuestionWithImagePresenter$HideLoadingRunnable implements Action {
    final SingleModeQuestionWithImagePresenter presenter;

    @Override
    public final void run() {
        SingleModeQuestionWithImagePresenter$HideLoadingRunnable$HideLoadingAction action = new SingleModeQuestionWithImagePresenter$HideLoadingRunnable$HideLoadingAction(this);
        presenter.withActiveView(action);
    }

    SingleModeQuestionWithImagePresenter$HideLoadingRunnable(SingleModeQuestionWithImagePresenter param) {
        presenter = param;
    }
}
