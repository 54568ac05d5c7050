/*
 * When the countdown stream is subscribed, posts its full length before the first tick. With 30
 * seconds the screen shows 30 at once, instead of showing nothing until 29 arrives one second
 * later.
 */
package com.drabenex.preguntados.trivialive.v3.presentation.preshow;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

final class CountDownStart<T> implements Consumer<Disposable> {
    final long seconds;
    final PreShowViewModel viewModel;

    CountDownStart(long seconds, PreShowViewModel viewModel) {
        this.seconds = seconds;
        this.viewModel = viewModel;
    }

    @Override
    public final void accept(Disposable it) {
        viewModel.countDownMutableLiveData.postValue(seconds);
    }
}
