package com.drabenex.preguntados.rxextensions

import ft.RxAndroidPlugins
import gu.RxJavaPlugins
import ht.Scheduler
import iu.Schedulers
import java.util.concurrent.Callable
import sw.Statement

// Overrides the Rx scheduler handlers while the wrapped statement runs, then resets them
internal class TrampolineSchedulerStatement(private val base: Statement) : Statement() {
    override fun evaluate() {
        RxJavaPlugins.C()
        RxJavaPlugins.K(IoSchedulerOverride)
        RxJavaPlugins.L(ComputationSchedulerOverride)
        RxJavaPlugins.c0(SingleSchedulerOverride)
        RxJavaPlugins.D(NewThreadSchedulerOverride)

        RxAndroidPlugins.f()
        // Both Android hooks ignore what they are given and return Schedulers.e().
        RxAndroidPlugins.g { trampolineFromCallable(it) }
        RxAndroidPlugins.h { trampolineFromScheduler(it) }

        base.evaluate()

        // This reset runs only when base.evaluate returns normally.
        RxJavaPlugins.C()
        RxAndroidPlugins.f()
    }

    companion object {
        private fun trampolineFromScheduler(@Suppress("UNUSED_PARAMETER") it: Scheduler?): Scheduler {
            return Schedulers.e()
        }

        private fun trampolineFromCallable(@Suppress("UNUSED_PARAMETER") callable: Callable<Scheduler>?): Scheduler {
            return Schedulers.e()
        }
    }
}
