/*
 * Subscription callback of the join stream: the state becomes PRE_SHOW as soon as the join request
 * is subscribed, before any game event arrives.
 */
package com.drabenex.preguntados.trivialive.presentation;

final class ShowPreShowConsumer<T> implements io.reactivex.functions.Consumer {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onSubscribe((io.reactivex.disposables.Disposable) o);
    }

    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        model.state.setValue(GameState.PRE_SHOW);
    }

    ShowPreShowConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
