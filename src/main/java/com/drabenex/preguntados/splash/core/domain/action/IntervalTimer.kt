/*
 * Wraps Observable.timer: start emits a single 0L after the given seconds on the injected
 * scheduler, then completes.
 */
package com.drabenex.preguntados.splash.core.domain.action

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

class IntervalTimer(private val scheduler: Scheduler) {

    fun start(seconds: Long): Observable<Long> {
        return Observable.timer(seconds, TimeUnit.SECONDS, scheduler)
    }
}
