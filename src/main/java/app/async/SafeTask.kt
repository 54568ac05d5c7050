package app.async

import java.util.concurrent.Callable
import logging.ErrorLogger

abstract class SafeTask<T> {
    abstract fun compute(): T?

    val callable: Callable<T?>
        get() = Callable {
            var result: T? = null
            try {
                result = compute()
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }

            result
        }
}
