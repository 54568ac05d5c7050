/*
 * Wraps compute in a Callable that logs any Exception and yields null instead, so a Future's get
 * sees null rather than an execution failure.
 */
package app.async

import java.util.concurrent.Callable
import app.log.Logger2

abstract class SafeTask<T> {
    abstract fun compute(): T?

    val callable: Callable<T?>
        get() = Callable {
            var result: T? = null
            try {
                result = compute()
            } catch (e: Exception) {
                Logger2.log(e)
            }

            result
        }
}
