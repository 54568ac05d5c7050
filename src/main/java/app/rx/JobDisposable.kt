/*
 * Adapts a coroutine Job to an Rx Cancellable by cancelling the job.
 */
package app.rx

import io.reactivex.rxjava3.functions.Cancellable
import kotlinx.coroutines.Job

class JobDisposable(val job: Job) : Cancellable {

    override fun cancel() {
        job.cancel()
    }
}
