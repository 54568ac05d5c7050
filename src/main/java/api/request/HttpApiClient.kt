/*
 * Sends API requests over OkHttp and returns the parsed JSON body. send2 checks the current-user
 * precondition and picks one of three lazily built clients by the request's okHttpType. It then
 * hands the request to a fresh HttpRequestExecutor, whose method is chosen by the request's
 * subtype. The long and back-sync clients are derived from the default one, so they share its
 * Brotli decoding, DNS and proxy selection. cancelAllCalls and evictConnections act on every
 * client in clientsByType.
 */
package api.request

import app.url.ApiRequest2
import app.url.BodyRequest
import app.url.ChannelRequest
import app.url.DeleteRequest2
import app.url.GetRequest
import app.url.GroupChannelRequest
import app.url.KeyedPostRequest
import app.url.buildQueryUrl
import app.url.buildUrl
import com.google.gson.JsonObject
import app.connection.ConnectionConfig
import exception.ConnectionRequiredException
import exception.SendbirdException
import http.HttpRequestExecutor
import app.log.LogTag
import app.log.Logger2.dev
import app.log.Logger2.devWithTag
import app.log.Logger2.logw
import okhttp3.Dns
import okhttp3.OkHttpClient
import okhttp3.brotli.BrotliInterceptor
import app.cache3.AppLifecyclePrefs
import app.stats.StatSender
import java.io.IOException
import java.net.Proxy
import java.net.ProxySelector
import java.net.SocketAddress
import java.net.URI
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class HttpApiClient(
    private val context: ConnectionConfig,
    baseUrl: String,
    private val statCollectorManager: StatSender,
    private val dns: Dns,
) : ApiClient2 {

    private val ongoingRequests: MutableMap<String, HttpRequestExecutor> by lazy {
        ConcurrentHashMap<String, HttpRequestExecutor>()
    }

    override var baseUrl: String = baseUrl

    /**
     * Built on first use; Brotli decoding and the injected Dns carry over to every client derived
     * from this one.
     */
    private val defaultHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor(BrotliInterceptor)
            .dns(dns)
            .proxySelector(object : ProxySelector() {
                override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {
                    ProxySelector.getDefault()?.connectFailed(uri, address, e)
                }

                // Defers to the system-wide selector and uses a direct connection when none is
                // installed or the lookup throws.
                override fun select(uri: URI?): MutableList<Proxy> {
                    return try {
                        ProxySelector.getDefault()?.select(uri) ?: mutableListOf(Proxy.NO_PROXY)
                    } catch (e: Exception) {
                        mutableListOf(Proxy.NO_PROXY)
                    }
                }
            })
            .build()
    }

    /**
     * Same as the default client, except that reads and writes time out after 60 seconds.
     */
    private val longHttpClient by lazy {
        defaultHttpClient.newBuilder()
            .readTimeout(60000, TimeUnit.MILLISECONDS)
            .writeTimeout(60000, TimeUnit.MILLISECONDS)
            .build()
    }

    /**
     * Copies the default configuration with no overrides and is kept as its own entry under
     * BACK_SYNC.
     */
    private val backSyncHttpClient by lazy {
        defaultHttpClient.newBuilder()
            .build()
    }

    /**
     * Keyed by HttpClientType.value; send2 falls back to the default client when a type is missing
     * here.
     */
    private val clientsByType: Map<String, OkHttpClient> by lazy {
        mapOf(
            HttpClientType.DEFAULT.value to defaultHttpClient,
            HttpClientType.LONG.value to longHttpClient,
            HttpClientType.BACK_SYNC.value to backSyncHttpClient
        )
    }

    init {
        // Runs after baseUrl's initializer because of declaration order, so a host saved under
        // KEY_CURRENT_API_HOST replaces the constructor value; with none saved, the constructor
        // value stays.
        this.baseUrl = AppLifecyclePrefs.getString("KEY_CURRENT_API_HOST") ?: this.baseUrl
    }

    override fun cancelAllCalls() {
        dev("Cancel all API calls.")
        // Cancels queued and running calls on each client's dispatcher.
        clientsByType.values.forEach { okHttpClient ->
            okHttpClient.dispatcher.cancelAll()
        }
    }

    @Throws(SendbirdException::class)
    override fun send2(
        request: ApiRequest2,
        sessionKey: String?,
    ): JsonObject {
        devWithTag(LogTag.API, "send(request: ${describe(request)})")
        devWithTag(LogTag.API, "hasSessionKey: ${sessionKey != null}")

        // Fails before any network work; the exception is logged as a warning and then thrown.
        if (request.isCurrentUserRequired && request.currentUserId == null) {
            ConnectionRequiredException(
                "currentUser is not set when trying to send a request. (${request.url})"
            ).run {
                logw(message)
                throw this
            }
        }

        (clientsByType[request.okHttpType.value] ?: defaultHttpClient).let { httpClient ->
            HttpRequestExecutor(
                request = request,
                sessionContext = context,
                httpClient = httpClient,
                baseUrl = baseUrl,
                headers = request.customHeader,
                isSessionKeyRequired = request.isSessionKeyRequired,
                sessionKey = sessionKey,
                statCollectorManager = statCollectorManager
            ).run {
                // baseUrl is read at call time, so a change through the setter affects only later
                // calls. The executor method is picked by request subtype, and its JsonObject is
                // returned as is.
                return when (request) {
                    is BodyRequest -> get(request.buildQueryUrl())
                    is GetRequest -> delete(request.url, request.body)
                    is ChannelRequest -> {
                        // Registered only around the patch call and removed once it finishes.
                        if (request is KeyedPostRequest) ongoingRequests[request.key] = this

                        try {
                            patch(request.url, request.body)
                        } finally {
                            if (request is KeyedPostRequest) ongoingRequests.remove(request.key)
                        }
                    }

                    is DeleteRequest2 -> put(request.url, request.body)
                    is GroupChannelRequest -> post(request.buildUrl(), request.body)
                }
            }
        }
    }

    override fun evictConnections() {
        dev("Evict all connections.")

        // Eviction runs on a separate thread so the caller does not wait; runCatching covers only
        // creating and starting that thread, not failures inside it.
        runCatching {
            Thread {
                clientsByType.values.forEach { okHttpClient ->
                    okHttpClient.connectionPool.evictAll()
                }
            }.start()
        }
    }

    /**
     * Builds the log text for send2, including the current user id and the custom headers.
     */
    private fun describe(request: ApiRequest2): String {
        return "${request.javaClass.simpleName}={url=${request.url}, isCurrentUserRequired=${request.isCurrentUserRequired}" +
            ", currentUser=${request.currentUserId}, customHeader=${request.customHeader}, okHttpType=${request.okHttpType}" +
            ", isSessionKeyRequired=${request.isSessionKeyRequired}"
    }
}
