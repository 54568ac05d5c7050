/*
 * Kotlin Function1 that hands the roulette it receives to the view model's showRoulette and
 * returns Unit.
 */
package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.preguntados.roulette.domain.model.Roulette;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the stored roulette once it is found.
 */
final class OnRouletteFound implements Function1<Roulette, Unit> {
    private final RouletteViewModel viewModel;

    OnRouletteFound(RouletteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Roulette value) {
        // No null check here; the value is passed on as it arrives.
        viewModel.showRoulette(value);
        return Unit.INSTANCE;
    }
}
