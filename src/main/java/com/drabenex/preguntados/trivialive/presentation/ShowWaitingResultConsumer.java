package com.drabenex.preguntados.trivialive.presentation;

/**
 * Runs on subscribe to the answer call, so WAITING_RESULT shows before any reply arrives.
 */
final class ShowWaitingResultConsumer<T> implements c.b.d.f_2 {
    final TriviaLiveViewModel model;

    @Override
    public void accept(Object o) {
        onSubscribe((c.b.b.b_2) o);
    }

    public final void onSubscribe(c.b.b.b_2 disposable) {
        model.state.a(GameState.WAITING_RESULT);
    }

    ShowWaitingResultConsumer(TriviaLiveViewModel model) {
        this.model = model;
    }
}
