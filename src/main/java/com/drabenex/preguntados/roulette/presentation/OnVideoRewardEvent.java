/*
 * Passes every rewarded video event, completed or not, to the view model's onEvent and returns
 * Unit; it does no filtering by completion itself.
 */
package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.ads.tracker.VideoRewardEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands each rewarded video event to the view model.
 */
final class OnVideoRewardEvent implements Function1<VideoRewardEvent, Unit> {
    private final RouletteViewModel viewModel;

    OnVideoRewardEvent(RouletteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Unit invoke(VideoRewardEvent value) {
        viewModel.onEvent(value);
        return Unit.INSTANCE;
    }
}
