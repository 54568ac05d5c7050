package com.drabenex.preguntados.trivialive.presentation;

import com.drabenex.preguntados.trivialive.core.domain.configuration.GameConfiguration;

/**
 * On subscribe, sets remainingSeconds to the full wait until the start date, because the
 * countdown's first tick already reads one less.
 */
final class CountdownStartConsumer<T> implements c.b.d.f_2 {
    final TriviaLiveViewModel model;
    final GameConfiguration join;

    @Override
    public void accept(Object o) {
        onSubscribe((c.b.b.b_2) o);
    }

    public final void onSubscribe(c.b.b.b_2 disposable) {
        model.remainingSeconds.a(Long.valueOf(model.secondsFromNow(join.getStartDate())));
    }

    CountdownStartConsumer(TriviaLiveViewModel model, GameConfiguration join) {
        this.model = model;
        this.join = join;
    }
}
