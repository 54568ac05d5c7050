/*
 * Runs when the countdown stream is subscribed in startCountdown and posts the full number of
 * seconds to the countdown LiveData, so with 3 seconds the display shows 3 before the ticks 2, 1
 * and 0 arrive.
 */
package com.drabenex.preguntados.trivialive.v2.presentation.question;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class RoundViewModel$CountdownSubscriber<T> implements Consumer {
    final RoundViewModel viewModel;
    final long seconds;

    @Override
    public void accept(Object o) {
        accept((Disposable) o);
    }

    public final void accept(Disposable it) {
        RoundViewModel.access$getCountdown$p(viewModel).postValue(Long.valueOf(seconds));
    }

    RoundViewModel$CountdownSubscriber(RoundViewModel viewModel, long seconds) {
        this.viewModel = viewModel;
        this.seconds = seconds;
    }
}
