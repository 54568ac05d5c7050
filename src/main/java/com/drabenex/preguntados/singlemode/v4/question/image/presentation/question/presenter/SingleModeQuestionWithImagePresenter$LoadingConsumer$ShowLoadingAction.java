package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import g.f0.c.b_2;
import g.f0.d.n;
import g.y;

/**
 * View action behind LoadingConsumer. It shows loading on the presenter's own view; the argument
 * from doIfViewIsActive is that same view and is not used.
 */
final class SingleModeQuestionWithImagePresenter$LoadingConsumer$ShowLoadingAction extends n implements b_2 {
    final SingleModeQuestionWithImagePresenter$LoadingConsumer consumer;

    SingleModeQuestionWithImagePresenter$LoadingConsumer$ShowLoadingAction(SingleModeQuestionWithImagePresenter$LoadingConsumer consumer) {
        super(1);
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object value) {
        this.showLoadingOnView(((SingleModeQuestionWithImageFragmentContract.View) value));
        return y.a;
    }

    public final void showLoadingOnView(SingleModeQuestionWithImageFragmentContract.View it) {
        consumer.presenter.view.showLoading();
    }

}
