/*
 * Kotlin function of arity one, created by LoadingObserver and passed to doIfViewIsActive, that
 * shows the loading indicator.
 */
package com.drabenex.preguntados.singlemode.v3.presentation.question.presenter;

import com.drabenex.preguntados.singlemode.v3.presentation.question.SingleModeQuestionContractV2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ShowLoadingViewAction extends Lambda implements Function1 {
    final LoadingObserver observer;

    @Override
    public final Object invoke(Object view) {
        applyToView((SingleModeQuestionContractV2.View) view);
        return Unit.INSTANCE;
    }

    public final void applyToView(SingleModeQuestionContractV2.View it) {
        // Uses the presenter's view field, which is the same object doIfViewIsActive passes in.
        observer.presenter.view.showLoading();
    }

    ShowLoadingViewAction(LoadingObserver loadingObserver) {
        super(1);
        this.observer = loadingObserver;
    }
}
