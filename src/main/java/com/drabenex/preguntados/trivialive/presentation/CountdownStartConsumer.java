/*
 * Sets the view model's remainingSeconds to the full number of seconds until the configuration's
 * start date as soon as the round-start countdown is subscribed, before its first tick.
 */
package com.drabenex.preguntados.trivialive.presentation;

import com.drabenex.preguntados.trivialive.core.domain.configuration.GameConfiguration;

final class CountdownStartConsumer<T> implements io.reactivex.functions.Consumer {
    final TriviaLiveViewModel model;
    final GameConfiguration join;

    @Override
    public void accept(Object o) {
        onSubscribe((io.reactivex.disposables.Disposable) o);
    }

    public final void onSubscribe(io.reactivex.disposables.Disposable disposable) {
        // With the start 10 s away this shows 10 at once, and the ticks then bring it from 9 down
        // to 0.
        model.remainingSeconds.setValue(Long.valueOf(model.secondsFromNow(join.getStartDate())));
    }

    CountdownStartConsumer(TriviaLiveViewModel model, GameConfiguration join) {
        this.model = model;
        this.join = join;
    }
}
