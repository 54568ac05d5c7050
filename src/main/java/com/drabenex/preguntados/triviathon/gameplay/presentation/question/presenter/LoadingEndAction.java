/*
 * Hooked into doFinally of the answer submission, so it runs on success, error or disposal and
 * hides loading if the view is active.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import io.reactivex.functions.Action;
final class LoadingEndAction implements Action {
    final QuestionPresenter presenter;

    public LoadingEndAction(QuestionPresenter questionPresenter) {
        this.presenter = questionPresenter;
    }

    @Override
    public final void run() {
        this.presenter.runIfViewActive(new LoadingEndViewAction(this));
    }
}
