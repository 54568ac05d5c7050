/*
 * A subscribe-time hook: when the collect request is subscribed, it posts StartSpinning to the
 * view model's roulette event, before any bonus arrives.
 */
package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.preguntados.roulette.presentation.model.StartSpinning;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The roulette starts spinning as soon as the collect request starts.
 */
final class CollectBonusSideEffect implements Consumer<Disposable> {
    private final RouletteViewModel viewModel;

    CollectBonusSideEffect(RouletteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.getRouletteEvent().setValue(StartSpinning.INSTANCE);
    }
}
