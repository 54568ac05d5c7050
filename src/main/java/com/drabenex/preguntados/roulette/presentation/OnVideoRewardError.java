package com.drabenex.preguntados.roulette.presentation;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * An error of the rewarded video events closes the roulette.
 */
final class OnVideoRewardError implements Function1<Throwable, Unit> {
    private final RouletteViewModel viewModel;

    OnVideoRewardError(RouletteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(Throwable value) {
        viewModel.onError(value);
        return Unit.INSTANCE;
    }
}
