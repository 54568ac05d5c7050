/*
 * Suspends until a Play services Task completes, returning its result or rethrowing its failure;
 * await passes no cancellation source, so cancelling the caller leaves the task running.
 */
package app.tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits the completion of [task] without cancelling it when the coroutine is cancelled.
 */
suspend fun <T> await(task: Task<T>): T = awaitWithCancellation(task, cancellationSource = null)

private suspend fun <T> awaitWithCancellation(task: Task<T>, cancellationSource: CancellationTokenSource?): T {
    // An already finished task is answered immediately, without suspending or registering a
    // listener.
    if (task.isComplete) {
        val e = task.exception
        return if (e == null) {
            if (task.isCanceled) {
                throw CancellationException("Task $task was cancelled normally.")
            } else {
                task.result
            }
        } else {
            throw e
        }
    }

    // DirectExecutor runs the listener on the completing thread; a cancelled task cancels the
    // continuation instead of resuming it.
    return suspendCancellableCoroutine { cont ->
        task.addOnCompleteListener(DirectExecutor) {
            val e = it.exception
            if (e == null) {
                if (it.isCanceled) {
                    cont.cancel()
                } else {
                    cont.resume(it.result)
                }
            } else {
                cont.resumeWithException(e)
            }
        }

        // Without a source, coroutine cancellation is not forwarded to the task.
        if (cancellationSource != null) {
            cont.invokeOnCancellation {
                cancellationSource.cancel()
            }
        }
    }
}
