/*
 * Adapts a one-argument callback to the view model's error path, turning any failure of the
 * collect request into the error signal the screen observes.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.collect.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CollectErrorHandler extends Lambda implements Function1 {
    final CollectViewModel viewModel;

    CollectErrorHandler(CollectViewModel collectViewModel) {
        super(1);
        this.viewModel = collectViewModel;
    }

    @Override
    public Object invoke(Object throwable) {
        // Returning Unit satisfies the Function1 contract.
        onError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    public final void onError(Throwable it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        this.viewModel.showError();
    }
}
