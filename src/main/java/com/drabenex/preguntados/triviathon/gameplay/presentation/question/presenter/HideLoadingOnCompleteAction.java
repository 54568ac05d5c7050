/*
 * RxJava Action that submitAnswers runs from doFinally; it asks the presenter to hide the loading
 * indicator, but only while the view is active.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import io.reactivex.functions.Action;
final class HideLoadingOnCompleteAction implements Action {
    final SingleModeQuestionWithImagePresenter presenter;

    HideLoadingOnCompleteAction(SingleModeQuestionWithImagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        this.presenter.runIfViewActive(new HideLoadingViewAction(this));
    }
}
