/*
 * Passes the throwable to the view model's onError and returns Unit; the lookup and video-event
 * error callbacks call that same handler.
 */
package com.drabenex.preguntados.roulette.presentation;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A failed collect closes the roulette.
 */
final class OnCollectBonusError implements Function1<Throwable, Unit> {
    private final RouletteViewModel viewModel;

    OnCollectBonusError(RouletteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Throwable value) {
        viewModel.onError(value);
        return Unit.INSTANCE;
    }
}
