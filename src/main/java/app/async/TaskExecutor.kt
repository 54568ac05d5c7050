/*
 * Submits tasks to one shared cached thread pool, which starts threads on demand and reuses idle
 * ones; a MainThreadTask's Future completes only after its onResult has run.
 */
package app.async

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

object TaskExecutor {
    val taskExecutor: ExecutorService = Executors.newCachedThreadPool()

    fun <T> submitTask(task: MainThreadTask<T>): Future<T?> = taskExecutor.submit(task.callable)

    fun <T> submitSafeTask(task: SafeTask<T>): Future<T?> = taskExecutor.submit(task.callable)
}
