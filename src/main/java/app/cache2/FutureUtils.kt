/*
 * Provides a Future that is already resolved. Both get variants return the stored value at once
 * and ignore any timeout, and the future reports as done and never cancelled.
 */
package app.cache2

import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class FutureUtils {
    companion object {
        fun <T> completedFuture(value: T? = null): Future<T?> {
            return CompletedFuture(value)
        }

        private class CompletedFuture<T>(private val value: T?) : Future<T?> {
            override fun isDone() = true
            override fun get() = value
            override fun get(timeout: Long, unit: TimeUnit) = value
            override fun isCancelled() = false
            /**
             * Nothing is left to stop, so cancelling always reports false.
             */
            override fun cancel(mayInterruptIfRunning: Boolean) = false
        }
    }
}
