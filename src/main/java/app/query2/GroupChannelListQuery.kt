package app.query2

import app.util.addValue
import app.util.getBooleanOr
import app.util.getIntOr
import app.util.getLongOrNull
import app.util.getStringList
import app.util.getStringListOr
import app.util.getStringOrNull
import channel.CategoryFilterMode
import channel.ChannelTypeFilter
import channel.FilterMode
import chat.query.ChannelHiddenMode
import chat.query.ChannelInvitationFilter
import chat.query.ChannelSearchField
import chat.query.ChannelSortOrder
import chat.query.ChannelUnreadFilter
import chat.query.ChannelVisibility
import chat.query.GroupChannelListQuery.MemberFilterType
import chat.query.LogicalOperator
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class GroupChannelListQuery(
    /**
     * The order option
     *
     * @return the order.
     */
    var order: ChannelSortOrder = ChannelSortOrder.LATEST_LAST_MESSAGE,
    /**
     * Gets whether of not to receive the empty channels (channels with no messages).
     *
     * @return `true` if this query includes the empty channels. Default is `false`.
     */
    var includeEmpty: Boolean = false,
    /**
     * Gets whether the channel list will query including the frozen channels.
     *
     * @return `true` if the query will include the frozen channels. The default value is `true`.
     */
    var includeFrozen: Boolean = true,
    /**
     * Returns whether channel list will query including metadata of each channel.
     *
     * @return `true` if the query will include the meta data of channels. The default value is `true`.
     */
    var includeMetadata: Boolean = true,
    /**
     * The filter to query super group channels based on whether they are super group channels or not.
     *
     * @return The filter value.
     */
    var superChannelFilter: ChannelTypeFilter = ChannelTypeFilter.ALL,
    /**
     * The filter to query channels based on whether they are public or private.
     *
     * @return The filter value.
     */
    var publicChannelFilter: ChannelVisibility = ChannelVisibility.ALL,
    /**
     * The filter to query channels based on whether they are unread or not.
     *
     * @return The filter value.
     */
    var unreadChannelFilter: ChannelUnreadFilter = ChannelUnreadFilter.ALL,
    /**
     * The filter to query channels based on whether they are hidden or not.
     *
     * @return The filter value.
     */
    var hiddenChannelFilter: ChannelHiddenMode = ChannelHiddenMode.UNHIDDEN,
    /**
     * The filter to query channels based on invitation status.
     *
     * @return The filter value.
     */
    var myMemberStateFilter: ChannelInvitationFilter = ChannelInvitationFilter.ALL,
    /**
     * The key to determine the order of result.
     *
     * @return The meta data order key.
     */
    var metaDataOrderKey: String? = null,
    /**
     * Returns a prefix of the desired custom_type.
     *
     * @return The prefix of the desired custom_type, `null` if not set.
     */
    var customTypeStartsWith: String? = null,
    /**
     * Returns a list of channel URLs to fiter the search for group channel.
     *
     * @return The list of channel URLs to filter the search for group channel.
     */
    var channelUrls: List<String>? = null,
    /**
     * Returns a substring of the desired channel name.
     *
     * @return desired substring of channel name.
     */
    var nameContains: String? = null,
    /**
     * Returns a list of custom channel types to filter the search for group channel.
     *
     * @return The list of custom channel types to filter the search for group channel.
     */
    var customTypes: List<String>? = null,
    /**
     * Returns a query limit of group channel list.
     *
     * @return The query limit of group channel list.
     */
    var limit: Int = 20
) {
    /**
     * Gets the nickname that channel should contain in members. `getMemberNicknameContains()` and
     * `getMemberNicknameStartsWith()` cannot be used at the same time.
     *
     * @return The filter value.
     */
    val nicknameContains: String?
        get() {
            // All member filters share filterMode and filterValues, so only one can be active at a
            // time. The first value is returned only when the mode matches; any other mode or an
            // empty list gives null.
            if (this.filterMode == MemberFilterType.MEMBERS_NICKNAME_CONTAINS) {
                return this.filterValues?.firstOrNull()
            } else {
                return null
            }
        }

    /**
     * Gets the nickname that channel should contain in members. `getMemberNicknameStartsWith()` and
     * `getMemberNicknameContains()` cannot be used at the same time.
     *
     * @return The filter value.
     */
    val nicknameStartsWith: String?
        get() {
            // Only the first entry of filterValues is used, and only in
            // MEMBERS_NICKNAME_STARTS_WITH mode.
            if (this.filterMode == MemberFilterType.MEMBERS_NICKNAME_STARTS_WITH) {
                return this.filterValues?.firstOrNull()
            } else {
                return null
            }
        }

    /**
     * Gets the nickname exact match. `getMemberNicknameExactMatch()` and
     * `getMemberNicknameContains()` cannot be used at the same time.
     *
     * @return The filter value.
     */
    val nicknameExactMatch: String?
        get() {
            // Only the first entry of filterValues is used, and only in
            // MEMBERS_NICKNAME_EXACT_MATCH mode.
            if (this.filterMode == MemberFilterType.MEMBERS_NICKNAME_EXACT_MATCH) {
                return this.filterValues?.firstOrNull()
            } else {
                return null
            }
        }

    /**
     * Gets the member exact matched by user IDs. `getMemberUserIdsExactIn()` and
     * `getMemberNicknameContains()` cannot be used at the same time.
     *
     * @return The filter value.
     */
    val memberIdsExactlyIn: List<String>?
        get() {
            // The result is a copy, so changing it does not alter filterValues. Null unless the
            // mode is MEMBERS_ID_EXACTLY_IN.
            if (this.filterMode == MemberFilterType.MEMBERS_ID_EXACTLY_IN) {
                return this.filterValues?.toList()
            } else {
                return null
            }
        }

    /**
     * Gets the member included by user IDs, regardless of the exact match. `getMemberUserIdsIncludeIn()` and
     * `getMemberNicknameContains()` cannot be used at the same time.
     *
     * @return The filter value.
     */
    val memberIdsIncludeIn: List<String>?
        get() {
            // The result is a copy, so changing it does not alter filterValues. Null unless the
            // mode is MEMBERS_ID_INCLUDE_IN.
            if (this.filterMode == MemberFilterType.MEMBERS_ID_INCLUDE_IN) {
                return this.filterValues?.toList()
            } else {
                return null
            }
        }

    /**
     * the value that the key of metadata should start with. `setMetadataValueStartsWith()` and `setMetadataValues()` cannot be used at the same time.
     *
     * @return desired prefix of value in metadata.
     */
    var metadataValueStartsWith: String? = null
        private set

    /**
     * Returns the metadata key for list query.
     *
     * @return desired metadata key.
     */
    var metaDataKey: String? = null
        private set

    /**
     * Returns the metadata values for list query. (copy)
     *
     * @return desired metadata value.
     */
    var metadataValues: List<String>? = null
        get() = field?.toList()
        /**
         * Both the getter and this setter copy, so the stored list is never the caller's list or
         * the one handed out.
         */
        private set(value) {
            field = value?.toList()
        }


    /**
     * Its meaning depends on filterMode: nickname modes read the first entry, member ID modes the
     * whole list.
     */
    var filterValues: List<String>? = null
    var searchQuery: String? = null
        private set
    var searchFields: List<ChannelSearchField>? = null
        get() = field?.toList()
        /**
         * Copied on both read and write, like metadataValues.
         */
        private set(value) {
            field = value?.toList()
        }

    /**
     * Gets whether to include chat notification.
     */
    var includeChatNotification = false

    /**
     * Returns a channel list whose channels are created before createdBefore
     *
     * @return A request parameter of channel list
     */
    /**
     * Set a channel list filtered by created time.
     *
     * @param createdBefore include only channels created before unix timestamp
     */
    var createdBefore: Long? = null

    /**
     * Returns a channel list whose channels are created after createdAfter
     *
     * @return A request parameter of channel list
     */
    /**
     * Set a channel list filtered by created time.
     *
     * @param createdAfter include only channels created after unix timestamp
     */
    var createdAfter: Long? = null

    /**
     * The filter to query AI agent channels based on its categories.
     */
    var aiAgentChannelFilter: CategoryFilterMode = CategoryFilterMode.EXCLUDE

    /**
     * The filter to query desk channels based on its categories.
     */
    var deskChannelFilter: FilterMode = FilterMode.EXCLUDE

    var queryType: LogicalOperator
        private set
    var filterMode: MemberFilterType

    /**
     * Starts with no member filter and AND combining; parse and copy overwrite both.
     */
    init {
        this.filterMode = MemberFilterType.ALL
        this.queryType = LogicalOperator.AND
    }

    /**
     * Sets whether to query to include all metadata or part of them by setting partial or not.
     *
     * @param metaDataKey key that channel should include.
     * @param metaDataValueStartsWith the starting word that channel should include in value of metadata.
     */
    fun setMetadataStartsWith(metaDataKey: String, metaDataValueStartsWith: String) {
        // Clearing the value list keeps the prefix and values exclusive. If both were set, toJson
        // would send the values and drop the prefix.
        this.metadataValues = null
        this.metaDataKey = metaDataKey
        this.metadataValueStartsWith = metaDataValueStartsWith
    }

    /**
     * Sets whether to query to include all metadata or part of them by setting partial or not.
     *
     * @param metaDataKey key that channel should include.
     * @param metaDataValues values that channel(channel's metadata[key]) should include.
     */
    fun setMetadataKeyAndValues(metaDataKey: String, metaDataValues: List<String>) {
        // Clearing the prefix keeps the two metadata filters exclusive. An empty list is accepted
        // here, but toJson then writes no metadata filter at all.
        this.metadataValueStartsWith = null
        this.metaDataKey = metaDataKey
        this.metadataValues = metaDataValues.toList()
    }

    /**
     * Stores GroupChannelListQuery settings in a JSON format.
     *
     * @return A [JsonElement] holding the properties of this query.
     */
    fun toJson(): JsonElement {
        val json = JsonObject()
        json.addProperty("limit", this.limit)
        json.addProperty("include_empty", this.includeEmpty)
        json.addProperty("include_frozen", this.includeFrozen)
        json.addProperty("include_metadata", this.includeMetadata)
        json.addProperty("include_chat_notification", this.includeChatNotification)
        // Enums are written by their value, which parse reads back through each type's from.
        json.addProperty("order", this.order.value)
        json.addValue("meta_data_order_key", this.metaDataOrderKey)
        json.addProperty("filter_mode", this.filterMode.value)
        json.addProperty("query_type", this.queryType.value)
        json.addValue("filter", this.filterValues)
        json.addValue("search_query", this.searchQuery)
        json.addValue("search_fields", this.searchFields?.map { it.value })
        json.addValue("custom_type_starts_with", this.customTypeStartsWith)
        json.addProperty("member_state", this.myMemberStateFilter.value)
        json.addValue("channel_urls", this.channelUrls)
        json.addValue("name_contains", this.nameContains)
        json.addValue("custom_types", this.customTypes)
        json.addProperty("super_channel_filter", this.superChannelFilter.value)
        json.addProperty("public_channel_filter", this.publicChannelFilter.value)
        json.addProperty("unread_channel_filter", this.unreadChannelFilter.value)
        json.addProperty("hidden_channel_filter", this.hiddenChannelFilter.value)
        json.addProperty("ai_agent_channel_filter", this.aiAgentChannelFilter.value)
        json.addProperty("desk_channel_filter", this.deskChannelFilter.value)

        val metadataValues = this.metadataValues
        // Metadata values win over the prefix. The key is written only with a non-empty value list
        // or a non-empty prefix, so a key with an empty list and no prefix sends no metadata
        // filter at all. Example: key "a", values [] and prefix "x" writes
        // metadata_value_startswith "x" and metadata_key "a".
        if (this.metaDataKey != null && metadataValues != null && metadataValues.isNotEmpty()) {
            json.addProperty("metadata_key", this.metaDataKey)
            json.addValue("metadata_values", this.metadataValues)
        } else if (this.metaDataKey != null && this.metadataValueStartsWith?.isNotEmpty() == true) {
            json.addProperty("metadata_value_startswith", this.metadataValueStartsWith)
            json.addProperty("metadata_key", this.metaDataKey)
        }

        json.addValue("created_before", this.createdBefore)
        json.addValue("created_after", this.createdAfter)

        return json
    }

    /**
         * Copy the object.
         *
         * @param order                is for `getOrder()`.
         * @param includeEmpty         is for `isIncludeEmpty()`.
         * @param includeFrozen        is for `isIncludeFrozen()`.
         * @param includeMetadata      is for `isIncludeMetadata()`.
         * @param publicChannelFilter  is for `getPublicChannelFilter()`.
         * @param memberStateFilter    is for `getMyMemberStateFilter()`.
         * @param metaDataOrderKey     is for `getMetaDataOrderKey()`.
         * @param customTypeStartsWith is for `getCustomTypeStartsWith()`.
         * @param channelUrls          is for `getChannelUrls()`.
         * @param nameContains         is for `getNameContains()`.
         * @param customTypes          is for `getCustomTypes()`.
         * @param limit                is for `getLimit()`.
         * @return new `GroupChannelListQuery` object.
         */
        fun copy(
            order: ChannelSortOrder = this.order,
            includeEmpty: Boolean = this.includeEmpty,
            includeFrozen: Boolean = this.includeFrozen,
            includeMetadata: Boolean = this.includeMetadata,
            superChannelFilter: ChannelTypeFilter = this.superChannelFilter,
            publicChannelFilter: ChannelVisibility = this.publicChannelFilter,
            unreadChannelFilter: ChannelUnreadFilter = this.unreadChannelFilter,
            hiddenChannelFilter: ChannelHiddenMode = this.hiddenChannelFilter,
            memberStateFilter: ChannelInvitationFilter = this.myMemberStateFilter,
            metaDataOrderKey: String? = this.metaDataOrderKey,
            customTypeStartsWith: String? = this.customTypeStartsWith,
            channelUrls: List<String>? = this.channelUrls,
            nameContains: String? = this.nameContains,
            customTypes: List<String>? = this.customTypes,
            limit: Int = this.limit,
            includeChatNotification: Boolean = this.includeChatNotification,
            createdBefore: Long? = this.createdBefore,
            createdAfter: Long? = this.createdAfter
        ): GroupChannelListQuery {
            // channelUrls and customTypes are copied, so the new query does not share those lists
            // with this one.
            return GroupChannelListQuery(
                order,
                includeEmpty,
                includeFrozen,
                includeMetadata,
                superChannelFilter,
                publicChannelFilter,
                unreadChannelFilter,
                hiddenChannelFilter,
                memberStateFilter,
                metaDataOrderKey,
                customTypeStartsWith,
                channelUrls?.toList(),
                nameContains,
                customTypes?.toList(),
                limit
            ).apply {
                // Fields outside the constructor are carried over here. The member filter, search,
                // metadata, AI agent and desk filters always come from this query, because copy
                // takes no parameters for them.
                filterMode = this@GroupChannelListQuery.filterMode
                filterValues = this@GroupChannelListQuery.filterValues?.toList()
                queryType = this@GroupChannelListQuery.queryType
                searchQuery = this@GroupChannelListQuery.searchQuery
                searchFields = this@GroupChannelListQuery.searchFields?.toList()
                metaDataKey = this@GroupChannelListQuery.metaDataKey
                metadataValueStartsWith = this@GroupChannelListQuery.metadataValueStartsWith
                metadataValues = this@GroupChannelListQuery.metadataValues?.toList()
                // The left side is the new query; the right side is the copy parameter, which
                // defaults to this query's value.
                this.includeChatNotification = includeChatNotification
                this.createdBefore = createdBefore
                this.createdAfter = createdAfter
                this.aiAgentChannelFilter = this@GroupChannelListQuery.aiAgentChannelFilter
                this.deskChannelFilter = this@GroupChannelListQuery.deskChannelFilter
            }
        }

    companion object {
        /**
         * Parse GroupChannelListQuery from JsonObject.
         */
        fun parse(obj: JsonObject): GroupChannelListQuery {
            // These fallbacks match the constructor defaults, so a missing field parses to the
            // value a new query starts with.
            val limit = obj.getIntOr("limit", 20)
            val includeEmpty = obj.getBooleanOr("include_empty", false)
            val includeFrozen = obj.getBooleanOr("include_frozen", true)
            val includeMetadata = obj.getBooleanOr("include_metadata", true)
            val includeChatNotification = obj.getBooleanOr("include_chat_notification", false)
            val sortOrder = ChannelSortOrder.fromValue(obj.getStringOrNull("order"))
            val metaDataOrderKey = obj.getStringOrNull("meta_data_order_key")
            val filterMode = MemberFilterType.fromValue(obj.getStringOrNull("filter_mode"))
            val queryType = LogicalOperator.fromValue(obj.getStringOrNull("query_type"))
            val filterValues = obj.getStringList("filter")
            val customTypeStartsWith = obj.getStringOrNull("custom_type_starts_with")
            val myMemberStateFilter = ChannelInvitationFilter.fromValue(obj.getStringOrNull("member_state"))
            val channelUrls = obj.getStringList("channel_urls")
            val nameContains = obj.getStringOrNull("name_contains")
            val searchQuery = obj.getStringOrNull("search_query")
            // A missing search_fields gives an empty list rather than null. Names that
            // ChannelSearchField.from maps to null are dropped.
            val searchFields = obj.getStringListOr("search_fields", emptyList<String>())
                .mapNotNull { ChannelSearchField.fromValue(it) }
            val customTypes = obj.getStringList("custom_types")
            val superChannelFilter =
                ChannelTypeFilter.fromValue(obj.getStringOrNull("super_channel_filter"))
            val publicChannelFilter =
                ChannelVisibility.fromValue(obj.getStringOrNull("public_channel_filter"))
            val unreadChannelFilter =
                ChannelUnreadFilter.fromValue(obj.getStringOrNull("unread_channel_filter"))
            val hiddenChannelFilter =
                ChannelHiddenMode.fromValue(obj.getStringOrNull("hidden_channel_filter"))
            val aiAgentChannelFilter =
                CategoryFilterMode.fromValue(obj.getStringOrNull("ai_agent_channel_filter"))
            val deskChannelFilter =
                FilterMode.fromValue(obj.getStringOrNull("desk_channel_filter"))
            var metadataKey = obj.getStringOrNull("metadata_key")
            var metadataValues: List<String>? = null
            var metadataValueStartsWith: String? = null
            // The prefix and values are read only when metadata_key is present, matching toJson,
            // which never writes them without a key.
            if (metadataKey != null) {
                val values = obj.getStringList("metadata_values")?.toList()
                metadataValueStartsWith = obj.getStringOrNull("metadata_value_startswith")
                // Values take precedence over the prefix; without either, the key is dropped too
                if (!values.isNullOrEmpty()) {
                    metadataValueStartsWith = null
                    metadataValues = values
                } else if (metadataValueStartsWith.isNullOrEmpty()) {
                    metadataValueStartsWith = null
                    metadataKey = null
                }
            }
            val createdBefore = obj.getLongOrNull("created_before")
            val createdAfter = obj.getLongOrNull("created_after")

            val query = GroupChannelListQuery(
                order = sortOrder,
                includeEmpty = includeEmpty,
                includeFrozen = includeFrozen,
                includeMetadata = includeMetadata,
                superChannelFilter = superChannelFilter,
                publicChannelFilter = publicChannelFilter,
                unreadChannelFilter = unreadChannelFilter,
                hiddenChannelFilter = hiddenChannelFilter,
                myMemberStateFilter = myMemberStateFilter,
                metaDataOrderKey = metaDataOrderKey,
                customTypeStartsWith = customTypeStartsWith,
                channelUrls = channelUrls,
                nameContains = nameContains,
                customTypes = customTypes,
                limit = limit
            )
            // These properties are not constructor parameters, so they are set after construction.
            // The companion object may use the private setters because it is inside the class.
            query.filterMode = filterMode
            query.filterValues = filterValues
            query.queryType = queryType
            query.searchQuery = searchQuery
            query.searchFields = searchFields
            query.metaDataKey = metadataKey
            query.metadataValueStartsWith = metadataValueStartsWith
            query.metadataValues = metadataValues
            query.includeChatNotification = includeChatNotification
            query.createdBefore = createdBefore
            query.createdAfter = createdAfter
            query.aiAgentChannelFilter = aiAgentChannelFilter
            query.deskChannelFilter = deskChannelFilter

            return query
        }
    }
}
