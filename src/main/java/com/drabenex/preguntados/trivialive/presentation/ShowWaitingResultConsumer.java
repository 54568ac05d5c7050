/*
 * Subscription callback of the answer submission: the state becomes WAITING_RESULT as soon as the
 * answer request is subscribed, without waiting for its outcome.
 */
package com.drabenex.preguntados.trivialive.presentation;

final class ShowWaitingResultConsumer<T> implements io.reactivex.functions.Consumer {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onSubscribe((io.reactivex.disposables.Disposable) o);
    }

    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        model.state.setValue(GameState.WAITING_RESULT);
    }

    ShowWaitingResultConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
