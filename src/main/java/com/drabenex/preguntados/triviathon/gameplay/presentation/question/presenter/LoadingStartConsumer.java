package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import k.a.j0.b;
import k.a.l0.f_2;

/**
 * Shows loading when the answer submission is subscribed, and only while the view is active.
 */
final class LoadingStartConsumer<T> implements f_2<b> {
    final QuestionPresenter presenter;

    public LoadingStartConsumer(QuestionPresenter questionPresenter) {
        this.presenter = questionPresenter;
    }

    @Override
    public final void accept(b disposable) {
        this.presenter.runIfViewActive(new LoadingStartAction(this));
    }
}
