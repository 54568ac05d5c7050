/*
 * Returns the trampoline scheduler whatever Scheduler it is given; TrampolineSchedulerStatement
 * installs it as RxJava's single scheduler handler, so that work runs on the calling thread.
 */
package com.drabenex.preguntados.rxextensions

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.functions.Function

object SingleSchedulerOverride : Function<Scheduler, Scheduler> {
    private fun toTrampoline(@Suppress("UNUSED_PARAMETER") it: Scheduler?): Scheduler {
        return Schedulers.trampoline()
    }

    override fun apply(t: Scheduler): Scheduler {
        return toTrampoline(t)
    }
}
