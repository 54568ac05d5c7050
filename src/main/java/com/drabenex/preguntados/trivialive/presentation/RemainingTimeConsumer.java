/*
 * Subscription callback for a question's countdown: it writes the full number of seconds to the
 * deadline into the countdown LiveData at once, because the first tick arrives only one second
 * later.
 */
package com.drabenex.preguntados.trivialive.presentation;

final class RemainingTimeConsumer<T> implements io.reactivex.functions.Consumer {
    final TriviaLiveViewModel model;
    final long seconds;

    @Override
    public void accept(Object o) {
        onSubscribe((io.reactivex.disposables.Disposable) o);
    }

    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        model.countdown.setValue(Long.valueOf(seconds));
    }

    RemainingTimeConsumer(TriviaLiveViewModel model, long seconds) {
        this.model = model;
        this.seconds = seconds;
    }
}
