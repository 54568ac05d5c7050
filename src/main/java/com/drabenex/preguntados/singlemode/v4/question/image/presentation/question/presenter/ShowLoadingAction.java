package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import m.f0.c.l_2;
import m.f0.d.n_2;
import kotlin.Unit;

/**
 * View action that shows loading on the presenter's view field. Its argument is ignored, but
 * withActiveView passes that same view.
 */
final class ShowLoadingAction extends n_2 implements l_2<SingleModeQuestionWithImageFragmentContract.View, y> {
    final LoadingStartConsumer consumer;

    public final void showLoading(SingleModeQuestionWithImageFragmentContract.View view) {
        this.consumer.presenter.view.showLoading();
    }

    ShowLoadingAction(LoadingStartConsumer loadingStartConsumer) {
        super(1);
        this.consumer = loadingStartConsumer;
    }

    @Override
    public y invoke(SingleModeQuestionWithImageFragmentContract.View view) {
        showLoading(view);
        return Unit.INSTANCE;
    }
}
