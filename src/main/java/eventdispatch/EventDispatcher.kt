/*
 * Delivers a command to every registered listener, each on its own single-thread executor, and can
 * block until the listeners report completion. register creates one executor per listener, and
 * unregister removes that executor and shuts it down. dispatch works on a snapshot of the map, so
 * listeners added or removed during a dispatch do not affect that round.
 */
package eventdispatch

import androidx.annotation.WorkerThread
import app.log.Logger2
import app.url.Command
import app.util.ThreadPools
import app.util.isUsable
import app.util.submitTask
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

class EventDispatcher {
    /**
     * The map is keyed by listener, so listener equality decides whether two registrations count
     * as the same.
     */
    private val executors = ConcurrentHashMap<EventListener, ExecutorService>()

    @WorkerThread
    fun dispatch(
        command: Command,
        waitForListeners: Boolean = false,
        timeoutMillis: Long = TimeUnit.SECONDS.toMillis(10)
    ): Boolean {

        val executors = synchronized(executors) { executors.toMap() }

        Logger2.dev("dispatch(command: ${command::class.java} listeners: ${executors.entries.joinToString { it.key.toString() }}")

        // When waitForListeners is false, the latch starts at zero and await returns true at once.
        // Otherwise each listener must count down once; for example, three listeners need three
        // callbacks.
        val countDownLatch =
            CountDownLatch(if (waitForListeners) executors.size else 0)

        executors.forEach { (listener, executor) ->
            if (executor.isUsable()) {
                try {
                    executor.submitTask {
                        listener.onEvent(command) {
                            countDownLatch.countDown()
                        }
                    }
                } catch (e: RejectedExecutionException) {
                    // A rejected task counts down immediately, so one failed submission does not
                    // hold the wait until the timeout.
                    countDownLatch.countDown()
                }
            } else {
                countDownLatch.countDown()
            }
        }
        try {
            // Returns false if the timeout passes before every expected countdown arrives.
            return countDownLatch.await(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (ie: InterruptedException) {
            Logger2.dev(ie)
            return false
        }

    }

    fun register(eventListener: EventListener) {
        // A listener that is already registered keeps its existing executor.
        if (executors.containsKey(eventListener)) return
        synchronized(executors) {
            executors[eventListener] =
                ThreadPools.newSinglePool("el-$eventListener")
        }
    }

    fun unregister(eventListener: EventListener) {
        synchronized(executors) {
            executors.remove(eventListener)?.apply {
                if (!isShutdown) {
                    shutdown()
                }
            }
        }
    }
}
