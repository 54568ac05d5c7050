package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future

/** True while the executor still takes tasks (it exists and is not shut down). */
fun ExecutorService?.isUsable(): Boolean = ExecutorUtils.isEnabled(this)

/** Submits [block]; like submit, throws RejectedExecutionException when the executor refuses it. */
fun ExecutorService.submitTask(block: () -> Unit): Future<*> = submit(block)

/** Runs [block] with [value] on the main thread: at once when called there, else posted to it. */
fun <T> runOnUiThread(value: T, block: (T) -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block(value)
    } else {
        Handler(Looper.getMainLooper()).post { block(value) }
    }
}

/** True when an element matches [predicate]. */
fun <T> Iterable<T>.containsMatching(predicate: (T) -> Boolean): Boolean = any(predicate)
