/*
 * Subscribe hook for the countdown stream. When the interval is subscribed, it refreshes the
 * CountdownViewModel state at once, so the first value does not wait for the first one-second
 * tick.
 */
package com.drabenex.preguntados.classic.tournament.presentation.inprogress;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CountdownViewModel$1<T> implements Consumer {
    final CountdownViewModel viewModel;

    @Override
    public void accept(Object obj) {
        onSubscribe((Disposable) obj);
    }

    public final void onSubscribe(Disposable disposable) {
        CountdownViewModel.refresh(viewModel);
    }

    CountdownViewModel$1(CountdownViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
