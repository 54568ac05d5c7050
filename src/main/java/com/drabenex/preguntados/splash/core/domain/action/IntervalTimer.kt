package com.drabenex.preguntados.splash.core.domain.action

import ht.c0_2
import ht.u_2
import java.util.concurrent.TimeUnit

class IntervalTimer(private val scheduler: c0_2) {

    /**
     * seconds is counted in seconds on the injected scheduler.
     */
    fun start(seconds: Long): u_2<Long> {
        return u_2.timer(seconds, TimeUnit.SECONDS, scheduler)
    }
}
