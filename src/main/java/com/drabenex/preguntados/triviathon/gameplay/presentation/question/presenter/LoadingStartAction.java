package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;

import m.f0.c.l_2;
import m.f0.d.n_2;
import m.y;

/**
 * Runs as a view action. It ignores its argument and shows loading on the presenter's view.
 */
final class LoadingStartAction extends n_2 implements l_2<QuestionContract.View, y> {
    final LoadingStartConsumer consumer;

    public LoadingStartAction(LoadingStartConsumer loadingStartConsumer) {
        super(1);
        this.consumer = loadingStartConsumer;
    }

    @Override
    public y invoke(QuestionContract.View view) {
        handle(view);
        return y.a;
    }

    public final void handle(QuestionContract.View view) {
        this.consumer.presenter.view.showLoading();
    }
}
