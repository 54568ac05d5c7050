package com.drabenex.preguntados.roulette.presentation;

import androidx.lifecycle.ViewModelProviders;

import com.drabenex.preguntados.roulette.presentation.infrastructure.RouletteViewModelFactory;

import kotlin.jvm.functions.Function0;

/**
 * The activity's view model, built by the roulette's view model factory on first use.
 */
final class RouletteViewModelInitializer implements Function0<RouletteViewModel> {
    private final RouletteActivity activity;

    RouletteViewModelInitializer(RouletteActivity activity) {
        this.activity = activity;
    }

    @Override
    public RouletteViewModel invoke() {
        return ViewModelProviders.of(activity, new RouletteViewModelFactory()).get(RouletteViewModel.class);
    }
}
