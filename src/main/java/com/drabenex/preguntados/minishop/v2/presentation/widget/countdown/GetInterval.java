/*
 * Supplies the tick source Countdown counts against: an endless stream 0, 1, 2, … with one value
 * per second on RxJava's io scheduler.
 */
package com.drabenex.preguntados.minishop.v2.presentation.widget.countdown;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.TimeUnit;

public final class GetInterval {

    public static final Companion Companion;
    private static final long TickInterval = 1000;

    static {
        Companion = new Companion(null);
    }

    public final Observable<Long> invoke() {
        // The first value, 0, comes one second after subscribing rather than at once, which is why
        // Countdown prepends the starting value.
        Observable<Long> interval = Observable.interval(1000, TimeUnit.MILLISECONDS, Schedulers.io());
        Intrinsics.checkExpressionValueIsNotNull(interval, "Observable.interval(Tick\u2026SECONDS, Schedulers.io())");
        return interval;
    }

    public static final class Companion {
        private Companion() {}

        // Constructor taking Kotlin's default-constructor marker; the marker is ignored.
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
