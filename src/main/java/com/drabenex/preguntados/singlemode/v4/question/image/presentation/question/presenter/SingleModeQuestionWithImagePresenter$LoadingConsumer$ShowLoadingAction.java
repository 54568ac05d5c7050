/*
 * Shows the loading indicator on the view when invoked; LoadingConsumer creates one on each call
 * and passes it to the presenter's withActiveView.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class SingleModeQuestionWithImagePresenter$LoadingConsumer$ShowLoadingAction extends Lambda implements Function1 {
    final SingleModeQuestionWithImagePresenter$LoadingConsumer consumer;

    SingleModeQuestionWithImagePresenter$LoadingConsumer$ShowLoadingAction(SingleModeQuestionWithImagePresenter$LoadingConsumer consumer) {
        // Arity 1 matches the one view argument given to invoke.
        super(1);
        this.consumer = consumer;
    }

    @Override
    public Object invoke(Object value) {
        this.showLoadingOnView(((SingleModeQuestionWithImageFragmentContract.View) value));
        return Unit.INSTANCE;
    }

    public final void showLoadingOnView(SingleModeQuestionWithImageFragmentContract.View it) {
        // The view is reached through the presenter's field, so the argument, once cast in invoke,
        // is not used here.
        consumer.presenter.view.showLoading();
    }

}
