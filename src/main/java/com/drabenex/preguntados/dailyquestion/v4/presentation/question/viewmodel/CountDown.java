package com.drabenex.preguntados.dailyquestion.v4.presentation.question.viewmodel;

import java.util.concurrent.TimeUnit;

import k.a.j0.b;
import k.a.l0.f_2;
import k.a.t;

import m.f0.d.m_2;

public final class CountDown {
    private b subscription;

    /**
     * Does nothing if init() was never subscribed.
     */
    public final void cancel() {
        b subscription = this.subscription;
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public final t<Long> init(long remainingSeconds) {
        // Each value n from the chain below becomes remainingSeconds - (n + 1); with
        // remainingSeconds 30, n = 0 gives 29 and n = 29 gives 0, so the count stops after 30
        // values.
        t<Long> doOnSubscribe = t.interval(1, TimeUnit.SECONDS).map(IncrementTick.INSTANCE).take(remainingSeconds).map(new RemainingMapper(remainingSeconds)).doOnSubscribe(new f_2<b>() {
            @Override
            public final void accept(b disposable) {
                // Only the latest subscription is kept, so cancel() disposes just the most recent
                // one.
                CountDown.this.subscription = disposable;
            }
        });
        m_2.b(doOnSubscribe, "Observable.interval(1, T\u2026ibe { subscription = it }");
        return doOnSubscribe;
    }
}
