package com.drabenex.preguntados.triviathon.gameplay.presentation.question.presenter;

import com.drabenex.preguntados.triviathon.gameplay.presentation.question.SingleModeQuestionWithImageFragmentContract;

import m.f0.c.l_2;
import m.f0.d.n_2;
import m.y;

/**
 * Shows the loading indicator on the presenter's view. It is reached only through runIfViewActive.
 */
final class ShowLoadingViewAction extends n_2 implements l_2 {
    final LoadingStartConsumer consumer;

    ShowLoadingViewAction(LoadingStartConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }

    public final void onView(SingleModeQuestionWithImageFragmentContract.View it) {
        this.consumer.presenter.view.showLoading();
    }

    public Object invoke(Object obj) {
        onView((SingleModeQuestionWithImageFragmentContract.View) obj);
        return y.a;
    }
}
