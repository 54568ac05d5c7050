/*
 * Counts down once per second as an Rx stream and keeps the stream's Disposable so cancel can stop
 * it; Increment, Remaining and SubscriptionSetter supply its steps.
 */
package com.drabenex.preguntados.dailyquestion.v2.presentation.question.viewmodel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class CountDown {

    Disposable subscription;

    // Emits the remaining count once per second, from v - 1 down to 0.
    public final Observable<Long> init(final long v) {
        // For v = 3, ticks 0, 1, 2 become 1, 2, 3 and then 2, 1, 0; with v = 0 the stream
        // completes without emitting.
        Observable observable = Observable.interval(1, TimeUnit.SECONDS).map(Increment.INSTANCE).take(v).map(new Remaining(v)).doOnSubscribe(new SubscriptionSetter(this));
        Intrinsics.checkExpressionValueIsNotNull(observable, "Observable.interval(1, T\u2026ibe { subscription = it }");
        return observable;
    }

    public final void cancel() {
        Disposable subscription = this.subscription;
        // Null until the stream is first subscribed, so cancel before that does nothing; a later
        // subscription replaces the stored one.
        if (subscription != null) {
            subscription.dispose();
        }
    }
}
