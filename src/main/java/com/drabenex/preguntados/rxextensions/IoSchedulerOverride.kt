package com.drabenex.preguntados.rxextensions

import ht.Scheduler
import iu.Schedulers
import lt.Function

object IoSchedulerOverride : Function<Scheduler, Scheduler> {
    private fun toTrampoline(@Suppress("UNUSED_PARAMETER") it: Scheduler?): Scheduler {
        return Schedulers.e()
    }

    /**
     * The incoming scheduler is ignored, and every call returns Schedulers.e().
     */
    override fun apply(t: Scheduler?): Scheduler {
        return toTrampoline(t)
    }
}
