/*
 * Describes a message search call against the public search endpoint: scalar filters become query
 * parameters, optional ones are added only when set, and target fields go out as a list parameter.
 * Both maps are rebuilt on each read from the constructor values.
 */
package search

import app.url.BodyRequest
import app.util.putIfCondition
import app.util.putIfNotNull
import app.api.Endpoint

class SearchMessagesRequest(
    private val query: String,
    private val channelUrl: String?,
    private val customType: String?,
    private val targetFields: Collection<String>?,
    private val limit: Int,
    private val before: Any?,
    private val after: Any?,
    private val token: String?,
    private val messageTsFrom: Long,
    private val messageTsTo: Long,
    private val order: String,
    private val reverse: Boolean,
    private val exactMatch: Boolean,
    private val advancedQuery: Boolean,
    override val currentUserId: String?
) : BodyRequest {
    override val url: String = Endpoint.SEARCH_MESSAGES.publicUrl()

    override val queryParams: Map<String, String> get() = mutableMapOf<String, String>().apply {
        put("query", query)

        if (!channelUrl.isNullOrEmpty()) {
            put("channel_url", channelUrl)
        }

        if (!customType.isNullOrEmpty()) {
            put("custom_type", customType)
        }

        put("limit", limit.toString())

        // before and after accept any type, are sent through toString, and are omitted when null.
        putIfNotNull("before", before?.toString())
        putIfNotNull("after", after?.toString())

        if (!token.isNullOrEmpty()) {
            put("token", token)
        }

        // The conditions treat 0 as an open lower bound and Long.MAX_VALUE as an open upper bound,
        // so messageTsFrom 0 fails its check.
        putIfCondition("message_ts_from", messageTsFrom.toString()) {
            messageTsFrom > 0L
        }
        putIfCondition("message_ts_to", messageTsTo.toString()) {
            messageTsTo < Long.MAX_VALUE
        }

        put("sort_field", order)
        put("reverse", reverse.toString())
        put("exact_match", exactMatch.toString())
        put("advanced_query", advancedQuery.toString())
    }

    override val listQueryParams: Map<String, Collection<String>> get() = mutableMapOf<String, Collection<String>>().apply {
        // A null or empty collection adds no target_fields entry, leaving the map empty.
        targetFields?.takeIf { it.isNotEmpty() }?.let {
            put("target_fields", it)
        }
    }
}
