/*
 * Builds a per-second countdown from the interval stream, the tick incrementer, a take limit and
 * the remaining-seconds mapper, and remembers the subscription so cancel can stop it.
 */
package com.drabenex.preguntados.dailyquestion.v3.presentation.question.viewmodel;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class CountDown {
    
    /**
     * SubscriptionCapture sets this on each subscribe, replacing any earlier one; it stays null
     * until then, and cancel then does nothing.
     */
    Disposable subscription;

    // Emits the remaining seconds once per second, from total - 1 down to 0.
    public final Observable<Long> init(long total) {
        return Observable.interval(1, TimeUnit.SECONDS).
                map(TickIncrementer.INSTANCE).
                take(total).
                map(new RemainingSecondsMapper(total)).
                doOnSubscribe(new SubscriptionCapture(this));
    }

    
    public final void cancel() {
        Disposable disposable = this.subscription;
        if (disposable != null) {
            disposable.dispose();
        }
    }
}
