/*
 * Runs a wrapped JUnit Statement with RxJava 3's io, computation, single and new-thread schedulers
 * replaced by the trampoline scheduler. RxAndroid's main-thread scheduler is replaced the same
 * way. As a result, Rx work in the test runs synchronously on the test thread.
 */
package com.drabenex.preguntados.rxextensions

import io.reactivex.rxjava3.android.plugins.RxAndroidPlugins
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.Callable
import org.junit.runners.model.Statement

// Overrides the Rx scheduler handlers while the wrapped statement runs, then resets them
internal class TrampolineSchedulerStatement(private val base: Statement) : Statement() {
    override fun evaluate() {
        // Resetting first stops handlers left by an earlier test from staying in place while these
        // are set.
        RxJavaPlugins.reset()
        RxJavaPlugins.setIoSchedulerHandler(IoSchedulerOverride)
        RxJavaPlugins.setComputationSchedulerHandler(ComputationSchedulerOverride)
        RxJavaPlugins.setSingleSchedulerHandler(SingleSchedulerOverride)
        RxJavaPlugins.setNewThreadSchedulerHandler(NewThreadSchedulerOverride)

        RxAndroidPlugins.reset()
        // The init handler covers the main-thread scheduler's first creation, and the plain
        // handler covers each later lookup. Both ignore their argument and return trampoline.
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { trampolineFromCallable(it) }
        RxAndroidPlugins.setMainThreadSchedulerHandler { trampolineFromScheduler(it) }

        base.evaluate()

        // Resetting afterwards gives later code the default schedulers again.
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    companion object {
        private fun trampolineFromScheduler(@Suppress("UNUSED_PARAMETER") it: Scheduler?): Scheduler {
            return Schedulers.trampoline()
        }

        private fun trampolineFromCallable(@Suppress("UNUSED_PARAMETER") callable: Callable<Scheduler>?): Scheduler {
            return Schedulers.trampoline()
        }
    }
}
