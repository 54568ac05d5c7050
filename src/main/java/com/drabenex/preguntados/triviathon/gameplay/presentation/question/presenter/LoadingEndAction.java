package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import k.a.l0.a;

/**
 * Hides loading when the submission ends, on success or error, and only while the view is active.
 */
final class LoadingEndAction implements a {
    final QuestionPresenter presenter;

    public LoadingEndAction(QuestionPresenter questionPresenter) {
        this.presenter = questionPresenter;
    }

    @Override
    public final void run() {
        this.presenter.runIfViewActive(new LoadingEndViewAction(this));
    }
}
