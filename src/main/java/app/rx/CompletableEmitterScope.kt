/*
 * Coroutine whose outcome is delivered to a CompletableEmitter. Normal completion calls
 * onComplete, while a failure or cancellation goes to tryOnError, falling back to the uncaught
 * handler when the emitter refuses the error or throws.
 */
package app.rx

import io.reactivex.rxjava3.core.CompletableEmitter
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.CoroutineContext

/**
 * With initParentJob false, this coroutine is not attached as a child of any Job in its context.
 */
@OptIn(InternalCoroutinesApi::class)
internal class CompletableEmitterScope(
    context: CoroutineContext,
    private val emitter: CompletableEmitter,
) : AbstractCoroutine<Unit>(context, initParentJob = false, active = true) {

    override fun onCancelled(cause: Throwable, handled: Boolean) {
        try {
            if (emitter.tryOnError(cause)) {
                return
            }
        } catch (e: Throwable) {
            cause.addSuppressed(e)
        }
        // the emitter did not accept the error, so it is reported elsewhere
        CoroutineExceptions.handleUncaught(cause, context)
    }

    override fun onCompleted(value: Unit) {
        try {
            emitter.onComplete()
        } catch (e: Throwable) {
            CoroutineExceptions.handleUncaught(e, context)
        }
    }
}
