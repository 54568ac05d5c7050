/*
 * Counts down whole seconds on a coroutine, reporting each remaining value and then calling a
 * finish callback. Callbacks are registered with the chainable onTick and onFinish; start launches
 * the loop in the caller's scope and returns its Job for cancellation.
 */
package com.drabenex.preguntados.styleguide.clock.common

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit

class Timer internal constructor(
    internal val secondsRemaining: Long,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    internal var onTickTask: ((Long) -> Unit) = { }
    internal var onFinishTask: () -> Unit = { }

    fun onFinish(block: () -> Unit): Timer = apply {
        this.onFinishTask = block
    }

    fun onTick(block: (Long) -> Unit): Timer = apply {
        this.onTickTask = block
    }

    fun start(scope: CoroutineScope): Job =
        scope.launch {
            withContext(dispatcher) {
                // From 3 this ticks 3, 2, 1 with a one-second delay after each; below 1 there are
                // no ticks and finish runs at once.
                for (currentTime in secondsRemaining downTo ONE_SECOND) {
                    onTickTask(currentTime)
                    delay(oneSecondInMillis())
                }
            }
            // Cancelling the job during a delay ends the coroutine, so onFinishTask is skipped.
            withContext(Dispatchers.Main) {
                onFinishTask()
            }
        }

    companion object {

        private const val ONE_SECOND = 1
        private val ONE_SECOND_TIME_IN_MILLIS = TimeUnit.SECONDS.toMillis(ONE_SECOND.toLong())

        fun oneSecondInMillis() = ONE_SECOND_TIME_IN_MILLIS

    }

}
