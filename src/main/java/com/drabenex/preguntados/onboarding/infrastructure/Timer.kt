/*
 * Runs a countdown in its own coroutine, calling the tick task once per second and then the finish
 * task. Both tasks are set through chainable builders and default to no-ops.
 */
package com.drabenex.preguntados.onboarding.infrastructure

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

class Timer(private val secondsRemaining: Long) {

    private companion object {
        const val ONE_SECOND = 1
        val ONE_SECOND_TIME_IN_MILLIS = TimeUnit.SECONDS.toMillis(ONE_SECOND.toLong())
    }

    private var onTickTask: (Long) -> Unit = { }
    private var onFinishTask: suspend () -> Unit = { }

    fun onFinish(task: suspend () -> Unit) = this.apply {
        onFinishTask = task
    }

    fun onTick(task: (Long) -> Unit) = this.apply {
        onTickTask = task
    }

    /**
     * With secondsRemaining 3, the tick task gets 3, 2 and 1 over about three seconds, then the
     * finish task runs. With zero or a negative value the range is empty, so it finishes at once.
     */
    fun start(scope: CoroutineScope): Job = scope.launch {
        (secondsRemaining downTo ONE_SECOND).forEach { tick ->
            run {
                onTickTask.invoke(tick)
                delay(ONE_SECOND_TIME_IN_MILLIS)
            }
        }
        onFinishTask.invoke();
    }

}
