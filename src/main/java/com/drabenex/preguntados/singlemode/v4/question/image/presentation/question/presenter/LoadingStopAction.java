/*
 * doFinally hook of sendAllAnswers, so it runs after the send succeeds, fails or is disposed,
 * hiding the loading indicator through HideLoadingAction if the view is active.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import io.reactivex.functions.Action;

final class LoadingStopAction implements Action {
    final SingleModeQuestionWithImagePresenter presenter;

    LoadingStopAction(SingleModeQuestionWithImagePresenter singleModeQuestionWithImagePresenter) {
        this.presenter = singleModeQuestionWithImagePresenter;
    }

    @Override
    public final void run() {
        this.presenter.withActiveView(new HideLoadingAction(this));
    }
}
