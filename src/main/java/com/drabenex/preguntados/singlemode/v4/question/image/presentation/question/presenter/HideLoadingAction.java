package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import m.f0.c.l_2;
import m.f0.d.n_2;
import kotlin.Unit;

/**
 * View action that hides loading on the presenter's view field. Its argument is ignored, but
 * withActiveView passes that same view.
 */
final class HideLoadingAction extends n_2 implements l_2<SingleModeQuestionWithImageFragmentContract.View, y> {
    final LoadingStopAction consumer;

    public final void hideLoading(SingleModeQuestionWithImageFragmentContract.View view) {
        this.consumer.presenter.view.hideLoading();
    }

    HideLoadingAction(LoadingStopAction loadingStopAction) {
        super(1);
        this.consumer = loadingStopAction;
    }

    @Override
    public y invoke(SingleModeQuestionWithImageFragmentContract.View view) {
        hideLoading(view);
        return Unit.INSTANCE;
    }
}
