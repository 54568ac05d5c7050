/*
 * Builds the query for fetching changes to the current user's group channel list, resuming either
 * from a token or from a timestamp. The URL and the back-sync flag are fixed at construction. Both
 * parameter maps are rebuilt on every read from the Either value, the filter settings in
 * changeLogsParams and isExplicitRequest.
 */
package app.message.request

import api.request.HttpClientType
import app.api.Endpoint
import app.query2.GroupChannelChangeLogsParams
import app.url.BodyRequest
import app.util.Either
import app.util.putIfNotNull
import app.util.putIfCondition
import app.util.urlEncode

internal class ChangeLogsRequest(
    val tokenOrTimestamp: Either<String?, Long>,
    val changeLogsParams: GroupChannelChangeLogsParams,
    override val currentUserId: String?,
    override val okHttpType: HttpClientType,
) : BodyRequest {

    /**
     * This is read each time queryParams is built, so setting it to false before the request is
     * sent drops is_explicit_request.
     */
    var isExplicitRequest: Boolean = true

    override val url: String =
        Endpoint.USERS_USERID_MYGROUPCHANNELS_CHANGELOGS.publicUrl().format(currentUserId?.urlEncode())

    val isNotBackSync: Boolean = okHttpType != HttpClientType.BACK_SYNC

    override val queryParams: Map<String, String?> get() {
        val params = hashMapOf<String, String?>()

        // Only the branch for the Either's side runs, so this code sets token or change_ts but
        // never both; a Right of 42 becomes change_ts "42".
        when (tokenOrTimestamp) {
            is Either.Left -> {
                params.putIfNotNull("token", tokenOrTimestamp.value)
            }
            is Either.Right -> {
                params["change_ts"] = tokenOrTimestamp.value.toString()
            }
        }

        params["show_member"] = "true"
        params["show_read_receipt"] = "true"
        params["show_delivery_receipt"] = "true"
        params["show_empty"] = changeLogsParams.includeEmpty.toString()
        params["show_frozen"] = changeLogsParams.includeFrozen.toString()
        params["include_chat_notification"] = changeLogsParams.includeChatNotification.toString()
        params["show_conversation"] = "true"
        params["desk_channel_filter"] = changeLogsParams.deskChannelFilter.value
        params["ai_agent_channel_filter"] = changeLogsParams.aiAgentChannelFilter.value

        params.putIfCondition("is_explicit_request", "true") { isExplicitRequest }
        return params
    }

    override val listQueryParams: Map<String, Collection<String>> get() {
        val params = hashMapOf<String, Collection<String>>()
        // A null or empty customTypes list leaves the map empty, so custom_types goes out only
        // with at least one entry.
        changeLogsParams.customTypes?.let { customTypes ->
            params.putIfCondition(CUSTOM_TYPES, customTypes) { customTypes.isNotEmpty() }
        }
        return params
    }

    companion object {
        private const val CUSTOM_TYPES = "custom_types"
    }
}
