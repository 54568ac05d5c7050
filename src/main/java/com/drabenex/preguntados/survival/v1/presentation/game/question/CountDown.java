/*
 * Counts down whole seconds for a question. Interval ticks 0, 1, 2… are shifted to elapsed counts
 * 1, 2, 3…. take(seconds) stops after that many, and each count is subtracted from seconds. For
 * seconds = 3 it emits 2, 1, 0 one second apart and then completes. On subscription the disposable
 * is stored in the shared subscription field.
 */
package com.drabenex.preguntados.survival.v1.presentation.game.question;

import io.reactivex.Observable;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class CountDown {
    /**
     * The most recent subscriber's disposable. It is null until something subscribes, and each new
     * subscription overwrites it.
     */
    Disposable subscription;

    /**
     * seconds = 0 completes without emitting. A negative value makes RxJava's take throw
     * IllegalArgumentException right here. Ticks arrive on interval's default computation
     * scheduler.
     */
    public final Observable<Long> init(final long seconds) {
        return Observable.interval(1L, TimeUnit.SECONDS).map(TickMapper.INSTANCE).take(seconds).map(new CountDownMapper<>(seconds)).doOnSubscribe(new SubscriptionSetter<>(this));
    }

    public static final Disposable access$getSubscription$p(CountDown $this) {
        return $this.subscription;
    }

    /** Counts the ticks from one: the interval's first value is 0. */
    static final class TickMapper implements Function<Long, Long> {
        static final TickMapper INSTANCE = new TickMapper();

        @Override
        public Long apply(Long tick) {
            return tick + 1;
        }
    }

    /** The seconds left after the given count of elapsed seconds. */
    static final class CountDownMapper<T extends Number> implements Function<T, Long> {
        private final long seconds;

        CountDownMapper(long seconds) {
            this.seconds = seconds;
        }

        @Override
        public Long apply(T elapsed) {
            // For example, with seconds 10 and elapsed 1 this gives 9, and with elapsed 10 it
            // gives 0.
            return seconds - elapsed.longValue();
        }
    }

    /** Keeps the countdown's subscription as it starts. */
    static final class SubscriptionSetter<T extends Disposable> implements Consumer<T> {
        private final CountDown countDown;

        SubscriptionSetter(CountDown countDown) {
            this.countDown = countDown;
        }

        @Override
        public void accept(T subscription) {
            countDown.subscription = subscription;
        }
    }
}
