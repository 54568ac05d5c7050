/*
 * View update built by LoadingStartConsumer and run through withActiveView, showing the loading
 * indicator as soon as an answer send is subscribed.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class ShowLoadingAction extends Lambda<Unit> implements Function1<SingleModeQuestionWithImageFragmentContract.View, Unit> {
    final LoadingStartConsumer consumer;

    /**
     * The parameter goes unused; the view is reached through the consumer's presenter, which is
     * the same view withActiveView passes in.
     */
    public final void showLoading(SingleModeQuestionWithImageFragmentContract.View view) {
        this.consumer.presenter.view.showLoading();
    }

    ShowLoadingAction(LoadingStartConsumer loadingStartConsumer) {
        super(1);
        this.consumer = loadingStartConsumer;
    }

    @Override
    public Unit invoke(SingleModeQuestionWithImageFragmentContract.View view) {
        showLoading(view);
        return Unit.INSTANCE;
    }
}
