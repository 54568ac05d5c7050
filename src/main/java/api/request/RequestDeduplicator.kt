/*
 * Wraps another ApiClient2 so that sends sharing a dedupKey within the interval share one HTTP
 * call. send2 finds or creates an OngoingRequest under a lock on the map, then runs its FutureTask
 * on the calling thread. FutureTask.run does nothing once the task has started, so later callers
 * block in get for the first result.
 */
package api.request

import app.url.ApiRequest2
import com.google.gson.JsonObject
import exception.SendbirdException
import app.log.Logger2.logd
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.FutureTask
import kotlin.math.max

class RequestDeduplicator(
    private val apiClient: ApiClient2,
    private val requestDedupIntervalInMillis: () -> Long?,
) : ApiClient2 {

    companion object {
        /**
         * Positive intervals below this are raised to it.
         */
        private const val MIN_DEDUP_INTERVAL: Long = 50
    }

    private val ongoingRequests = ConcurrentHashMap<String, OngoingRequest>()

    override fun cancelAllCalls() {
        logd(">> ApiRequestDeduplicator::cancelAllRequests()")

        synchronized(ongoingRequests) {
            ongoingRequests.clear()
        }

        apiClient.cancelAllCalls()
    }

    @Throws(SendbirdException::class)
    override fun send2(
        request: ApiRequest2,
        sessionKey: String?,
    ): JsonObject {
        logd("send(request: ${request::class.java.simpleName}, key: ${request.dedupKey}, interval: $dedupInterval, skipApiDedup: ${request.skipApiDedup})")

        // An interval of zero turns deduplication off; requests without a dedupKey also go
        // straight through.
        if (dedupInterval == 0L) {
            return apiClient.send2(request, sessionKey)
        }

        val key = request.dedupKey ?: run {
            return apiClient.send2(request, sessionKey)
        }

        val ongoingRequest = synchronized(ongoingRequests) {
            ongoingRequests[key]?.also {
                // Age counts from when the call started, so with a 300 ms interval an entry
                // created 400 ms ago is dropped even if still running.
                if ((System.currentTimeMillis() - it.requestedAt) > dedupInterval) {
                    logd("send(request: ${request::class.java.simpleName} removed expired request")
                    ongoingRequests.remove(key)
                }
            }

            // A skipApiDedup request never joins an existing entry; its new entry overwrites the
            // map slot, so later callers join it instead.
            ongoingRequests[key]?.takeUnless { request.skipApiDedup }?.also {
                logd("send(request: ${request::class.java.simpleName}) has cached request")
            } ?: run {
                logd("send(request: ${request::class.java.simpleName}) creates new ongoing request")

                OngoingRequest(
                    requestedAt = System.currentTimeMillis(),
                    future = FutureTask { apiClient.send2(request, sessionKey) }
                ).also { ongoingRequests[key] = it }
            }
        }

        return try {
            ongoingRequest.future.await()
        } catch (e: Exception) {
            // FutureTask.get wraps the call's exception in ExecutionException, so a
            // SendbirdException cause is rethrown as is and anything else is wrapped.
            val cause = e.cause
            if (cause is SendbirdException) throw cause
            throw SendbirdException(e)
        }
    }

    override fun evictConnections() {
        apiClient.evictConnections()
    }

    override var baseUrl: String
        get() = apiClient.baseUrl
        set(value) {
            apiClient.baseUrl = value
        }

    /**
     * Recomputed on each read: null, 0 or -5 give 0, 20 gives 50, and 300 stays 300.
     */
    private val dedupInterval: Long
        get() = requestDedupIntervalInMillis()?.let { interval ->
            when {
                interval <= 0 -> 0L
                else -> max(interval, MIN_DEDUP_INTERVAL)
            }
        } ?: 0L

    private fun <T> FutureTask<T>.await(): T {
        this.run()

        return this.get()
    }
}
