package app.util

import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future

/** Ids for the chat library's requests. */
object FutureUtils {
    /** A new random id, unique for each call (the req_id of a command that waits for its ack). */
    fun uniqueId(): String = UUID.randomUUID().toString()

    /** A future that is already done with [value]. */
    fun <T> completedFuture(value: T): Future<T> = CompletableFuture.completedFuture(value)

    /**
     * The chat API's base URL for [appId]: https://api-<app id>.<domain>. The domain is the
     * chat.api.domain setting, so a run can point the library at its own server; a setting that is
     * itself an address (http://host:port) names one server for the API and, at ws://host:port, the socket.
     */
    fun getBaseUrl(appId: String): String =
        domain().let { if (it.contains("://")) it else "https://api-${appId.lowercase()}.$it" }

    /** The API host that a connect uses when none is given: the base URL of [appId]. */
    fun getApiHost(appId: String): String = getBaseUrl(appId)

    /** The chat socket's URL for [appId]: wss://ws-<app id>.<domain>, with the same chat.api.domain setting. */
    fun getSocketUrl(appId: String): String =
        domain().let { if (it.contains("://")) it.replaceFirst("http", "ws") else "wss://ws-${appId.lowercase()}.$it" }

    private fun domain(): String = System.getProperty("chat.api.domain", DEFAULT_DOMAIN)

    private const val DEFAULT_DOMAIN = "sendbird.com"
}
