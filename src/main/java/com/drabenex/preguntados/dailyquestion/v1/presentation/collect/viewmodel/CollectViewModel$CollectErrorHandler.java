/*
 * Serves as the error callback for the collect subscription. Whatever throwable arrives, it asks
 * the view model to raise its error event, then returns Unit as the Kotlin function type requires.
 */
package com.drabenex.preguntados.dailyquestion.v1.presentation.collect.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

final class CollectViewModel$CollectErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    final CollectViewModel viewModel;

    @Override
    public Unit invoke(Throwable throwable) {
        handleError(throwable);
        return Unit.INSTANCE;
    }

    public final void handleError(Throwable throwable) {
        this.viewModel.showError();
    }

    CollectViewModel$CollectErrorHandler(CollectViewModel collectViewModel) {
        super(1);
        this.viewModel = collectViewModel;
    }
}
