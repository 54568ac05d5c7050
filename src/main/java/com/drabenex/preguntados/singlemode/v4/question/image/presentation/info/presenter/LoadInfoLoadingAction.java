/*
 * Shows the loading indicator when info loading starts, wrapped as a one-argument Kotlin function
 * for the presenter's runOnView.
 */
package com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.presenter;

import com.drabenex.preguntados.singlemode.v4.question.image.presentation.info.SingleModeInfoContract;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class LoadInfoLoadingAction extends Lambda implements Function1 {
    final LoadInfoStartListener listener;

    public final void showLoading(SingleModeInfoContract.View it) {
        this.listener.presenter.view.showLoading();
    }

    @Override
    public Object invoke(Object view) {
        showLoading((SingleModeInfoContract.View) view);
        // Unit.INSTANCE is the Kotlin no-value result that callers of Function1 expect from
        // invoke.
        return Unit.INSTANCE;
    }

    LoadInfoLoadingAction(LoadInfoStartListener loadInfoStartListener) {
        // An arity of 1 tells the Kotlin Lambda base that invoke takes a single argument.
        super(1);
        this.listener = loadInfoStartListener;
    }
}
