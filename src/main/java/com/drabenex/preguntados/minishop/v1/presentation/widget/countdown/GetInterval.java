/*
 * Supplies the tick source: an Observable emitting 0, 1, 2 and onward, one per second, the first a
 * second after subscription, on the io scheduler; it never completes, so Countdown bounds it with
 * take.
 */
package com.drabenex.preguntados.minishop.v1.presentation.widget.countdown;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.concurrent.TimeUnit;

public final class GetInterval {

    public static final Companion Companion = new Companion(null);

    private static final long TickInterval = 1000;

    public final Observable<Long> invoke() {
        return Observable.interval(TickInterval, TimeUnit.MILLISECONDS, Schedulers.io());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
