/*
 * Passes any throwable straight to the view model's onError and returns Unit, with no filtering of
 * its own, so every error reaches that handler.
 */
package com.drabenex.preguntados.roulette.presentation;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A failed roulette lookup closes the roulette.
 */
final class OnFindRouletteError implements Function1<Throwable, Unit> {
    private final RouletteViewModel viewModel;

    OnFindRouletteError(RouletteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Throwable value) {
        viewModel.onError(value);
        return Unit.INSTANCE;
    }
}
