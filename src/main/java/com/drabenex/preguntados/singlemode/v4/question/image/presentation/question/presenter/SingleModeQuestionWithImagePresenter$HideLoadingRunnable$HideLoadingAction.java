package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import g.f0.c.b_2;
import g.f0.d.n;
import g.y;

/**
 * View action behind HideLoadingRunnable. It hides loading on the presenter's own view; the
 * argument from doIfViewIsActive is that same view and is not used.
 */
final class SingleModeQuestionWithImagePresenter$HideLoadingRunnable$HideLoadingAction extends n implements b_2 {
    final  SingleModeQuestionWithImagePresenter$HideLoadingRunnable runnable;

    public SingleModeQuestionWithImagePresenter$HideLoadingRunnable$HideLoadingAction(SingleModeQuestionWithImagePresenter$HideLoadingRunnable o){
        super(1);
        this.runnable = o;
    }

    @Override
    public Object invoke(Object value) {
        this.hideLoadingOnView(((SingleModeQuestionWithImageFragmentContract.View) value));
        return y.a;
    }

    public final void hideLoadingOnView(SingleModeQuestionWithImageFragmentContract.View it){
        runnable.presenter.view.hideLoading();
    }

}
