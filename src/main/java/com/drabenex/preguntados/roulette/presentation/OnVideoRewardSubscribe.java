package com.drabenex.preguntados.roulette.presentation;

import com.drabenex.preguntados.roulette.presentation.model.LoadingButtonState;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * The video button shows that it loads until the rewarded video is loaded.
 */
final class OnVideoRewardSubscribe<T> implements Consumer<Disposable> {
    private final RouletteViewModel viewModel;

    OnVideoRewardSubscribe(RouletteViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void accept(Disposable disposable) {
        viewModel.getVideoButtonState().setValue(LoadingButtonState.INSTANCE);
    }
}
