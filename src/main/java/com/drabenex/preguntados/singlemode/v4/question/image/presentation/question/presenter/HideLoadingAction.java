/*
 * View update built by LoadingStopAction and run through withActiveView, hiding the loading
 * indicator when an answer send ends, whether it succeeded, failed or was disposed.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.question.SingleModeQuestionWithImageFragmentContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class HideLoadingAction extends Lambda<Unit> implements Function1<SingleModeQuestionWithImageFragmentContract.View, Unit> {
    final LoadingStopAction consumer;

    /**
     * The parameter goes unused; the view is reached through the consumer's presenter, which is
     * the same view withActiveView passes in.
     */
    public final void hideLoading(SingleModeQuestionWithImageFragmentContract.View view) {
        this.consumer.presenter.view.hideLoading();
    }

    HideLoadingAction(LoadingStopAction loadingStopAction) {
        super(1);
        this.consumer = loadingStopAction;
    }

    @Override
    public Unit invoke(SingleModeQuestionWithImageFragmentContract.View view) {
        hideLoading(view);
        return Unit.INSTANCE;
    }
}
