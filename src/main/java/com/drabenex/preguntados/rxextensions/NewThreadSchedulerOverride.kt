package com.drabenex.preguntados.rxextensions

import ht.Scheduler
import iu.Schedulers
import lt.Function

object NewThreadSchedulerOverride : Function<Scheduler, Scheduler> {
    private fun toTrampoline(@Suppress("UNUSED_PARAMETER") it: Scheduler?): Scheduler {
        return Schedulers.e()
    }

    /**
     * The argument is discarded, and each call yields Schedulers.e().
     */
    override fun apply(t: Scheduler?): Scheduler {
        return toTrampoline(t)
    }
}
