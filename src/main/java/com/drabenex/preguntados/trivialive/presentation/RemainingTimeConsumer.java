package com.drabenex.preguntados.trivialive.presentation;

/**
 * On subscribe, shows the full remaining question time, because the first tick arrives a second
 * later already one lower.
 */
final class RemainingTimeConsumer<T> implements c.b.d.f_2 {
    final TriviaLiveViewModel model;
    final long seconds;

    @Override
    public void accept(Object o) {
        onSubscribe((c.b.b.b_2) o);
    }

    public final void onSubscribe(c.b.b.b_2 disposable) {
        model.countdown.a(Long.valueOf(seconds));
    }

    RemainingTimeConsumer(TriviaLiveViewModel model, long seconds) {
        this.model = model;
        this.seconds = seconds;
    }
}
