/*
 * Error callback for the collect subscription in CollectViewModel.selectReward: it drops the
 * throwable, calls showError and returns Unit as the function result.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.collect.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OnCollectError extends Lambda implements Function1 {
    final CollectViewModel viewModel;

    OnCollectError(CollectViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable it) {
        this.viewModel.showError();
    }
}
