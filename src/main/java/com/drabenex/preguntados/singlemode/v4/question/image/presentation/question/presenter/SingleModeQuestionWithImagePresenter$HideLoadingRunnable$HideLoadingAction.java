/*
 * Carries the hide-loading step to the view: HideLoadingRunnable creates it and hands it to
 * withActiveView, which invokes it with a view argument.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SingleModeQuestionWithImagePresenter$HideLoadingRunnable$HideLoadingAction extends Lambda implements Function1 {
    final  SingleModeQuestionWithImagePresenter$HideLoadingRunnable runnable;

    public SingleModeQuestionWithImagePresenter$HideLoadingRunnable$HideLoadingAction(SingleModeQuestionWithImagePresenter$HideLoadingRunnable o){
        super(1);
        this.runnable = o;
    }

    @Override
    public Object invoke(Object value) {
        // A value that is not a View fails this cast with a ClassCastException; Unit.INSTANCE is
        // returned because Function1 must return an object.
        this.hideLoadingOnView(((SingleModeQuestionWithImageFragmentContract.View) value));
        return Unit.INSTANCE;
    }

    public final void hideLoadingOnView(SingleModeQuestionWithImageFragmentContract.View it){
        runnable.presenter.view.hideLoading();
    }

}
