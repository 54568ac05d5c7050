package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;

import m.f0.c.l_2;
import m.f0.d.n_2;
import m.y;

/**
 * Runs as a view action. It ignores its argument and hides loading on the presenter's view.
 */
final class LoadingEndViewAction extends n_2 implements l_2<QuestionContract.View, y> {
    final LoadingEndAction endAction;

    public LoadingEndViewAction(LoadingEndAction loadingEndAction) {
        super(1);
        this.endAction = loadingEndAction;
    }

    @Override
    public y invoke(QuestionContract.View view) {
        handle(view);
        return y.a;
    }

    public final void handle(QuestionContract.View view) {
        this.endAction.presenter.view.hideLoading();
    }
}
