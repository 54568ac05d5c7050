/*
 * Kotlin Function1 that passes each collected bonus unchanged to the view model's onBonusCollected
 * and returns Unit, as a Kotlin function must.
 */
package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.preguntados.roulette.domain.model.Bonus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the collected bonus on the roulette.
 */
final class OnBonusCollected implements Function1<Bonus, Unit> {
    private final RouletteViewModel viewModel;

    OnBonusCollected(RouletteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Bonus value) {
        // No null check is made here; the bonus is passed on as it arrives.
        viewModel.onBonusCollected(value);
        return Unit.INSTANCE;
    }
}
