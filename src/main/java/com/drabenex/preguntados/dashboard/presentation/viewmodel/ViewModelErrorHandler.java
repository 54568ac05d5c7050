/*
 * Adapts the view model's onError to a Kotlin one-argument function, so it can be passed wherever
 * a (Throwable) -> Unit error callback is taken.
 */
package com.drabenex.preguntados.dashboard.presentation.viewmodel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Hands a load error of the header to its view model.
 */
final class ViewModelErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    private final DashboardViewModel viewModel;

    ViewModelErrorHandler(DashboardViewModel viewModel) {
        // Lambda's constructor takes the function's arity, and one matches Function1.
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Throwable error) {
        viewModel.onError(error);
        // From Java, a Kotlin function typed to return Unit must still return its single instance.
        return Unit.INSTANCE;
    }
}
