package com.drabenex.preguntados.rxextensions

import ht.Scheduler
import iu.Schedulers
import lt.Function

object SingleSchedulerOverride : Function<Scheduler, Scheduler> {
    private fun toTrampoline(@Suppress("UNUSED_PARAMETER") it: Scheduler?): Scheduler {
        return Schedulers.e()
    }

    /**
     * Whatever scheduler is passed in, Schedulers.e() is returned instead.
     */
    override fun apply(t: Scheduler?): Scheduler {
        return toTrampoline(t)
    }
}
