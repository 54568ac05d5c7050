package com.drabenex.preguntados.survival.v1.presentation.game.question;

import java.util.concurrent.TimeUnit;

public final class CountDown {
    e.b.b.b_2 subscription;

    public final e.b.s<Long> init(final long seconds) {
        // One tick per second, capped at `seconds` ticks; the subscription is stored as it starts.
        e.b.s observable = e.b.s.interval(1L, TimeUnit.SECONDS).map(TickMapper.INSTANCE).take(seconds).map(new CountDownMapper<>(seconds)).doOnSubscribe(new SubscriptionSetter<>(this));
        return observable;
    }

    public static final e.b.b.b_2 access$getSubscription$p(CountDown $this) {
        return $this.subscription;
    }
}
