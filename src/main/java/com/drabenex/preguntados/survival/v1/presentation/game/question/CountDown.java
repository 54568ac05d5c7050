package com.drabenex.preguntados.survival.v1.presentation.game.question;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public final class CountDown {
    Disposable subscription;

    public final Observable<Long> init(final long seconds) {
        // One tick per second, capped at `seconds` ticks; the subscription is stored as it starts.
        Observable<Long> observable = Observable.interval(1L, TimeUnit.SECONDS).map(tick -> tick + 1).take(seconds).map(elapsed -> seconds - elapsed).doOnSubscribe(disposable -> this.subscription = disposable);
        return observable;
    }

    public static final Disposable access$getSubscription$p(CountDown $this) {
        return $this.subscription;
    }
}
