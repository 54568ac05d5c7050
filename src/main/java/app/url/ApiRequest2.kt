package app.url

import api.request.HttpClientType

/**
 * A REST call to the chat server, as the API client sends it. The client picks the HTTP method by
 * the subtype: [BodyRequest] GET (params in the query), [GetRequest] DELETE, [ChannelRequest] PATCH,
 * [DeleteRequest2] PUT, [GroupChannelRequest] POST (params in the query, plus a body).
 */
sealed interface ApiRequest2 {
    /** The path under the API host, ids already filled in. */
    val url: String

    /** The id of the user the request is made for; null when it is not user-scoped. */
    val currentUserId: String? get() = null

    /** When true the client refuses to send the request while [currentUserId] is null. */
    val isCurrentUserRequired: Boolean get() = false

    /** Selects the HTTP client (timeouts) the request goes through. */
    val okHttpType: HttpClientType get() = HttpClientType.DEFAULT

    val customHeader: Map<String, String> get() = emptyMap()

    val isSessionKeyRequired: Boolean get() = true

    /** Requests that share a key within the dedup interval share one call; null never dedups. */
    val dedupKey: String? get() = null

    /** When true the request always makes a new call, even if an equal one is under way. */
    val skipApiDedup: Boolean get() = false

    /** Whether a failure that a session refresh can mend sends the request again after the refresh. */
    val isRetryable: Boolean get() = true
}
