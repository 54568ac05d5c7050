// A stand-in for a missing piece of the chat SDK copy, written from its callers: one page of the current user's group
// channel list (GET users/{user}/my_group_channels) with the list query's filters.
package request

import api.request.HttpClientType
import app.api.Endpoint
import app.url.BodyRequest
import app.util.putIfNotNull
import app.util.urlEncode
import channel.CategoryFilterMode
import channel.ChannelTypeFilter
import channel.FilterMode
import chat.query.ChannelHiddenMode
import chat.query.ChannelInvitationFilter
import chat.query.ChannelSearchField
import chat.query.ChannelUnreadFilter
import chat.query.ChannelVisibility
import chat.query.GroupChannelListQuery.MemberFilterType
import chat.query.LogicalOperator

class GroupChannelListRequest(
    val token: String?,
    val limit: Int,
    val fetchEmptyChannels: Boolean,
    val fetchFrozenChannels: Boolean,
    val orderPreference: String,
    val metadataOrderKey: String?,
    val filterMode: MemberFilterType?,
    val usersFilterParams: List<String>?,
    val queryType: LogicalOperator?,
    val searchQuery: String?,
    val searchFields: List<ChannelSearchField>?,
    val customTypeStartsWithFilter: String?,
    val myMemberStateFilter: ChannelInvitationFilter,
    val channelUrlsFilter: List<String>?,
    val channelNameContainsFilter: String?,
    val customTypesFilter: List<String>?,
    val includeMetadata: Boolean,
    val superChannelFilter: ChannelTypeFilter,
    val publicChannelFilter: ChannelVisibility,
    val unreadChannelFilter: ChannelUnreadFilter,
    val hiddenChannelFilter: ChannelHiddenMode,
    val metaDataKey: String?,
    val metaDataValues: List<String>?,
    val metaDataValueStartsWithFilter: String?,
    val includeChatNotification: Boolean,
    val createdBefore: Long?,
    val createdAfter: Long?,
    val needsRefresh: Boolean,
    override val currentUserId: String?,
    override val okHttpType: HttpClientType = HttpClientType.DEFAULT,
    val filterType: CategoryFilterMode,
    val deskChannelFilter: FilterMode,
) : BodyRequest {
    /** An explicit request (the app asked for the page) rather than a background sync. */
    var enabled: Boolean = true

    override val url: String = Endpoint.USERS_USERID_MYGROUPCHANNELS.publicUrl().format(currentUserId?.urlEncode())

    override val isCurrentUserRequired: Boolean get() = true

    override val queryParams: Map<String, String?>
        get() = hashMapOf<String, String?>().apply {
            putIfNotNull("token", token)
            put("limit", limit.toString())
            put("order", orderPreference)
            put("show_member", "true")
            put("show_read_receipt", "true")
            put("show_delivery_receipt", "true")
            put("show_empty", fetchEmptyChannels.toString())
            put("show_frozen", fetchFrozenChannels.toString())
            put("show_metadata", includeMetadata.toString())
            put("include_chat_notification", includeChatNotification.toString())
            putIfNotNull("metadata_order_key", metadataOrderKey)
            putIfNotNull("custom_type_startswith", customTypeStartsWithFilter)
            putIfNotNull("name_contains", channelNameContainsFilter)
            put("member_state_filter", myMemberStateFilter.value)
            put("super_mode", superChannelFilter.value)
            put("public_mode", publicChannelFilter.value)
            put("unread_filter", unreadChannelFilter.value)
            put("hidden_mode", hiddenChannelFilter.value)
            putIfNotNull("metadata_key", metaDataKey)
            putIfNotNull("metadata_value_startswith", metaDataValueStartsWithFilter)
            putIfNotNull("search_query", searchQuery)
            createdBefore?.let { put("created_before", it.toString()) }
            createdAfter?.let { put("created_after", it.toString()) }
            put("ai_agent_channel_filter", filterType.value)
            put("desk_channel_filter", deskChannelFilter.value)
            if (needsRefresh) put("is_refresh", "true")
            if (enabled) put("is_explicit_request", "true")
            // A member filter sends its values under its own key; the first value for the nickname ones.
            if (filterMode != null && filterMode != MemberFilterType.ALL && !usersFilterParams.isNullOrEmpty()) {
                when (filterMode) {
                    MemberFilterType.MEMBERS_ID_INCLUDE_IN -> queryType?.let { put("query_type", it.value) }
                    MemberFilterType.MEMBERS_ID_EXACTLY_IN -> Unit
                    else -> put(filterMode.value, usersFilterParams.first())
                }
            }
        }

    override val listQueryParams: Map<String, Collection<String>>
        get() = hashMapOf<String, Collection<String>>().apply {
            channelUrlsFilter?.takeIf { it.isNotEmpty() }?.let { put("channel_urls", it) }
            customTypesFilter?.takeIf { it.isNotEmpty() }?.let { put("custom_types", it) }
            metaDataValues?.takeIf { it.isNotEmpty() }?.let { put("metadata_values", it) }
            searchFields?.takeIf { it.isNotEmpty() }?.let { fields -> put("search_fields", fields.map { it.value }) }
            if (filterMode == MemberFilterType.MEMBERS_ID_INCLUDE_IN || filterMode == MemberFilterType.MEMBERS_ID_EXACTLY_IN) {
                usersFilterParams?.takeIf { it.isNotEmpty() }?.let { put(filterMode.value, it) }
            }
        }
}
