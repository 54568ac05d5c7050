/*
 * Runs a suspending block as an RxJava Completable. Each subscription launches a new coroutine
 * whose completion or failure is forwarded to that subscriber's emitter, and disposing the
 * subscription cancels the coroutine.
 */
package app.rx

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlin.coroutines.CoroutineContext

object CompletableBuilder {

    fun createCompletable(
        context: CoroutineContext = kotlin.coroutines.EmptyCoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Completable {
        // A Job in the context is rejected because the coroutine's lifetime is tied only to Rx
        // disposal, not to a parent job.
        if (context[Job] != null) {
            throw IllegalArgumentException("Completable context cannot contain job in it." +
                "Its lifecycle should be managed via Disposable handle. Had $context")
        }
        return createCompletableInScope(
            scope = GlobalScope,
            context = context,
            block = block
        )
    }

    private fun createCompletableInScope(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit
    ): Completable =
        Completable.create { emitter: CompletableEmitter ->
            startCompletable(scope = scope, context = context, block = block, emitter = emitter)
        }

    private fun startCompletable(
        scope: CoroutineScope,
        context: CoroutineContext,
        block: suspend CoroutineScope.() -> Unit,
        emitter: CompletableEmitter) {

        // Merges the scope's context with the given one; if no dispatcher is given, the coroutine
        // runs on the default dispatcher.
        val newContext = scope.newCoroutineContext(context)
        val coroutine = CompletableEmitterScope(newContext, emitter)
        // This is registered before start, so a disposal during the block's first run already
        // cancels the job.
        emitter.setCancellable(JobDisposable(coroutine))
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block)
    }

}
