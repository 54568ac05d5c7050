/*
 * Builds a countdown stream that emits once per second. The stream raises each tick by one, limits
 * the number of ticks, and maps each tick to the seconds left. It also stores the subscription it
 * receives.
 */
package com.drabenex.preguntados.survival.v2.presentation.game.question;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class CountDown {

    private Disposable subscription;

    // Emits once per second, from remainingSeconds - 1 down to 0.
    public Observable<Long> init(final long remainingSeconds) {

        return Observable.
                interval(1, TimeUnit.SECONDS).
                map(CountDown$TickIncrement.INSTANCE).
                take(remainingSeconds).
                map(new CountDown$RemainingSecondsMapper(remainingSeconds)).
                doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public final void accept(Disposable it) {
                        // Only the latest subscription is kept; each new subscriber replaces the
                        // one stored before.
                        subscription = it;
                    }
                });
    }
}
