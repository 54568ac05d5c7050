package app.util

import app.log.Logger2
import java.util.concurrent.ScheduledThreadPoolExecutor

/**
 * A single-thread scheduled executor whose thread is named after [name] (name-0, ...), so tasks
 * posted to it run one at a time in the order they arrive.
 */
class NamedExecutor(private val name: String) : ScheduledThreadPoolExecutor(1, NamedThreadFactory(name)) {

    /** Cancelled tasks leave the queue at once when [removeOnCancel] is true. */
    fun setRemoveOnCancel(removeOnCancel: Boolean) {
        removeOnCancelPolicy = removeOnCancel
    }

    /** Logs a call made from a thread other than this executor's own. */
    fun checkThread() {
        val current = Thread.currentThread().name
        if (!current.startsWith("$name-")) {
            Logger2.dev("$name: called on thread $current")
        }
    }

    companion object {
        fun create(name: String): NamedExecutor = NamedExecutor(name)
    }
}

/** The same executor, under the name the lifecycle monitor uses. */
typealias TaggedExecutor = NamedExecutor
