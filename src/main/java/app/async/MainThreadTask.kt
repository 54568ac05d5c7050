/*
 * Runs computeValue on a worker thread and wraps any failure as an SdkException, then passes the
 * result and error to onResult on the main thread, blocking the worker until onResult returns.
 */
package app.async

import android.os.Handler
import android.os.Looper
import exception.SdkException
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch

abstract class MainThreadTask<T> {
    val safeTask: SafeTask<T> = object : SafeTask<T>() {
        override fun compute(): T? {
            var result: T? = null
            var error: SdkException? = null
            try {
                result = computeValue()
            } catch (e: SdkException) {
                error = e
            } catch (e: Exception) {
                // Non-SDK exceptions are wrapped with their message kept and a fixed code, so
                // onResult only ever sees one error type.
                error = SdkException(e.message, 800220)
            }

            // block the worker thread until the result has been delivered on the main thread
            val lock = CountDownLatch(1)
            mainHandler.post {
                try {
                    onResult(result, error)
                } finally {
                    lock.countDown()
                }
            }

            // This must run off the main thread: the posted block can only run there, so waiting
            // on the main thread would never end.
            lock.await()
            return result
        }
    }

    abstract fun computeValue(): T

    abstract fun onResult(result: T?, error: SdkException?)

    val callable: Callable<T?>
        get() = safeTask.callable

    companion object {
        private val mainHandler = Handler(Looper.getMainLooper())
    }
}
