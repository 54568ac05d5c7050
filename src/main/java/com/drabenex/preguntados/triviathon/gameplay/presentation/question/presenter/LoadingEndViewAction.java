/*
 * View-side half of the loading-end step. The presenter invokes it only with an active view, and
 * it hides the loading indicator.
 */
package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.QuestionContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
final class LoadingEndViewAction extends Lambda<Unit> implements Function1<QuestionContract.View, Unit> {
    final LoadingEndAction endAction;

    public LoadingEndViewAction(LoadingEndAction loadingEndAction) {
        super(1);
        this.endAction = loadingEndAction;
    }

    @Override
    public Unit invoke(QuestionContract.View view) {
        handle(view);
        return Unit.INSTANCE;
    }

    public final void handle(QuestionContract.View view) {
        // Uses the presenter's view, which is the same instance runIfViewActive passed in, so the
        // ignored argument makes no difference.
        this.endAction.presenter.view.hideLoading();
    }
}
