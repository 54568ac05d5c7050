/*
 * Produces a stream that emits the seconds left, once per second, built from IncrementTick and
 * RemainingMapper. It records the subscription it hands out so cancel can stop the ticking.
 */
package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import kotlin.jvm.internal.Intrinsics;
public final class CountDown {
    private Disposable subscription;

    public final void cancel() {
        Disposable subscription = this.subscription;
        // Does nothing if the stream from init was never subscribed.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public final Observable<Long> init(long remainingSeconds) {
        // Ticks 0, 1, 2 become 1, 2, 3, take caps the count, and RemainingMapper subtracts. For 3
        // this emits 2, 1, 0 a second apart and then completes. doOnSubscribe stores each new
        // subscription and replaces any earlier one.
        Observable<Long> doOnSubscribe = Observable.interval(1, TimeUnit.SECONDS).map(IncrementTick.INSTANCE).take(remainingSeconds).map(new RemainingMapper(remainingSeconds)).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public final void accept(Disposable disposable) {
                CountDown.this.subscription = disposable;
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(doOnSubscribe, "Observable.interval(1, T\u2026ibe { subscription = it }");
        return doOnSubscribe;
    }
}
