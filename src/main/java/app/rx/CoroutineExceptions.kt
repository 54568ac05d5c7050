package app.rx

import io.reactivex.rxjava3.plugins.RxJavaPlugins
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.handleCoroutineException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

object CoroutineExceptions {

    /**
     * Sends a coroutine failure to the RxJava global error handler. If that handler throws, the
     * coroutine exception handler gets the failure with the handler error attached.
     */
    @OptIn(InternalCoroutinesApi::class)
    fun handleUncaught(e: Throwable, context: CoroutineContext) {
        // cancellation is not reported as an error
        if (e is CancellationException) {
            return
        }

        try {
            RxJavaPlugins.onError(e)
        } catch (handlerError: Throwable) {
            // the Rx error handler itself failed, fall back to the coroutine handler
            e.addSuppressed(handlerError)
            handleCoroutineException(context, e)
        }
    }

}
