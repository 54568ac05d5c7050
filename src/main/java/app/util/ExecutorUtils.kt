package app.util

import app.log.Logger2
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Runs work on the chat library's executors. A task that an executor refuses (it was shut down)
 * is logged and dropped: submit returns null for it.
 */
internal object ExecutorUtils {
    fun <T> submit(executor: ExecutorService?, task: Callable<T>): Future<T>? = try {
        executor?.submit(task)
    } catch (e: RejectedExecutionException) {
        Logger2.dev(e)
        null
    }

    fun <T> safeSubmit(executor: ExecutorService?, task: Callable<T>): Future<T>? = submit(executor, task)

    fun <T> submitOrNull(executor: ExecutorService?, task: Callable<T>): Future<T>? = submit(executor, task)

    /** Submits the task and waits for its result; null when it was refused. */
    fun <T> submitTask(executor: ExecutorService?, task: Callable<T>): T? = submit(executor, task)?.get()

    fun execute(executor: Executor?, task: Runnable) {
        try {
            executor?.execute(task)
        } catch (e: RejectedExecutionException) {
            Logger2.dev(e)
        }
    }

    fun schedule(executor: ScheduledExecutorService?, task: Runnable, delay: Long, unit: TimeUnit): ScheduledFuture<*>? = try {
        executor?.schedule(task, delay, unit)
    } catch (e: RejectedExecutionException) {
        Logger2.dev(e)
        null
    }

    /** True while the executor takes tasks. */
    fun isEnabled(executor: ExecutorService?): Boolean = executor != null && !executor.isShutdown

    /** True when the executor runs no task and has none waiting. */
    fun isIdle(executor: ExecutorService?): Boolean {
        val pool = executor as? ThreadPoolExecutor ?: return true
        return pool.activeCount == 0 && pool.queue.isEmpty()
    }

    fun shutdown(executor: ExecutorService?) {
        executor?.shutdown()
    }

    fun shutdownNow(executor: ExecutorService?): List<Runnable> = executor?.shutdownNow() ?: emptyList()

    /** Stops the executor and returns the tasks it had not started. */
    fun drain(executor: ExecutorService?): List<Runnable>? = executor?.shutdownNow()

    /** Stops the executor and waits up to the timeout for its running tasks. */
    fun shutdownAndAwait(executor: ExecutorService?, timeoutMillis: Long = 1000L): Boolean {
        executor ?: return true
        executor.shutdown()
        return try {
            executor.awaitTermination(timeoutMillis, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            false
        }
    }

    /** Runs the block once on a new single thread named by the prefix. */
    fun execute(pools: ThreadPools, threadNamePrefix: String, block: () -> Unit) = runNamed(pools, threadNamePrefix, block)

    fun runNamed(pools: ThreadPools, threadNamePrefix: String, block: () -> Unit) {
        val executor = pools.newSinglePool(threadNamePrefix)
        execute(executor) { block() }
        executor.shutdown()
    }
}

/** Runs the block once on a new single thread named by the prefix (the form ChannelCacheManager calls); the future ends with it. */
fun ThreadPools.submitOnNewThread(threadNamePrefix: String, block: () -> Unit): Future<Unit> {
    val executor = newSinglePool(threadNamePrefix)
    return executor.submit(Callable { block() }).also { executor.shutdown() }
}
