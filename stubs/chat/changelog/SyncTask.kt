// A stand-in for a missing piece of the chat SDK copy, written from its callers: the base of the chat's background syncs (channel list, message chunks, changelogs): their state, the blocking server request, cancelling.
package chat.changelog

import app.channel.broadcast.ChannelCacheManager
import app.util.Response2
import com.google.gson.JsonObject
import context.SessionContext
import exception.SdkException
import app.url.ApiRequest2
import java.util.concurrent.ExecutorService

abstract class SyncTask<T>(
    protected val context: SessionContext,
    protected val channelManager: ChannelCacheManager,
    protected val executor: ExecutorService? = null,
) {
    /** Takes each result (a page) of a running sync. */
    fun interface ResultListener<T> {
        fun onNext(result: T)
    }

    /** Null until the sync first runs. */
    @Volatile
    var lifeCycle: SyncState? = null
        private set

    val isRunning: Boolean get() = lifeCycle == SyncState.RUNNING

    /** Not finished: it has not run yet or runs now. */
    val isActive: Boolean get() = lifeCycle == null || lifeCycle == SyncState.RUNNING

    abstract fun getTag(): String

    abstract fun run(listener: ResultListener<T>?)

    protected fun changeState(state: SyncState) {
        if (lifeCycle == SyncState.DISPOSED && state != SyncState.DISPOSED) return
        lifeCycle = state
    }

    /** A disposed sync stops at its next step. */
    open fun canRun(): Boolean = lifeCycle != SyncState.DISPOSED

    /** Throws when the sync can't start. */
    @Throws(SdkException::class)
    open fun checkValid2() {
        if (lifeCycle == SyncState.DISPOSED) throw SdkException("The sync is disposed.", 800100)
    }

    fun dispose() {
        changeState(SyncState.DISPOSED)
    }

    fun cancel() = dispose()

    /** Sends [request] and waits for the answer. */
    protected fun sendRequest(request: ApiRequest2): Response2<JsonObject> = context.requestQueue.sendBlocking(request)

    override fun toString(): String = "${getTag()}(lifeCycle=$lifeCycle)"
}
