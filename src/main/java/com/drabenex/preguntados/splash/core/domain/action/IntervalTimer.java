/*
 * Wraps Observable.timer on an injected scheduler. start emits a single 0L after the given number
 * of seconds, then completes.
 */
package com.drabenex.preguntados.splash.core.domain.action;

import io.reactivex.Observable;
import io.reactivex.Scheduler;

import java.util.concurrent.TimeUnit;

public final class IntervalTimer {
    private final Scheduler scheduler;

    public final Observable<Long> start(long delayInSeconds) {
        // The tick is scheduled on this scheduler even when the delay is zero.
        Observable<Long> timer = Observable.timer(delayInSeconds, TimeUnit.SECONDS, this.scheduler);
        return timer;
    }

    public IntervalTimer(Scheduler scheduler) {
        this.scheduler = scheduler;
    }
}
