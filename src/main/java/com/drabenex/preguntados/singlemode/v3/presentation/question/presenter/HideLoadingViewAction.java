/*
 * Kotlin function of arity one, passed to doIfViewIsActive by HideLoadingOnCompleteAction, that
 * hides the loading indicator.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModeQuestionContractV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class HideLoadingViewAction extends Lambda implements Function1 {
    final HideLoadingOnCompleteAction observer;

    @Override
    public final Object invoke(Object view) {
        applyToView((SingleModeQuestionContractV2.View) view);
        return Unit.INSTANCE;
    }

    public final void applyToView(SingleModeQuestionContractV2.View it) {
        // Acts on the presenter's view field rather than the argument; when called through
        // doIfViewIsActive, both are the same object.
        observer.presenter.view.hideLoading();
    }

    HideLoadingViewAction(HideLoadingOnCompleteAction hideLoadingOnCompleteAction) {
        super(1);
        this.observer = hideLoadingOnCompleteAction;
    }
}
