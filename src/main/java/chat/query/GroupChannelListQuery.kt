/*
 * Lists group channels page by page and tests locally held channels against the same filters. The
 * filter and order settings come from a parameter object and are sent as a list request, with the
 * token and hasNext fields tracking where the next page starts. Each successful nextBlocking2 call
 * advances that state until the server returns an empty next value. withParams builds a new query
 * from a copy of the parameters, keeping or clearing the paging state. toJson, the JSON
 * constructor and the serializer save and restore that state.
 */
package chat.query

import androidx.annotation.VisibleForTesting
import app.util.addValue
import app.util.getBooleanOr
import app.util.getJsonObjectListOr
import app.util.getJsonObjectOr
import app.util.getLongOrNull
import app.util.getStringOr
import app.util.Response2
import app.cache2.isTimestampSize
import app.chat.main.SendbirdChat
import app.channel.broadcast.ChannelCacheManager
import channel.ChannelTypeFilter
import channel.CategoryFilterMode
import channel.FilterMode
import channel.GroupChannel
import channel.HiddenState
import channel.RoomType
import app.query2.GroupChannelListQuery as GroupChannelListQueryParams
import user.MemberState
import context.SessionContext
import exception.ChatException
import request.GroupChannelListRequest
import serialization.BytesSerializer
import app.log.Logger
import app.log.Logger2
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.ExecutionException

/**
 * Holds the session context, a channel cache manager and the listing parameters; matchesChannel
 * filters in memory, while nextBlocking2 sends the same settings to the server and stores the
 * results through the cache manager.
 */
class GroupChannelListQuery(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager, 
    val params: GroupChannelListQueryParams
) {

    /**
     * Paging cursor sent with each request; empty before the first page and replaced by the
     * server's next value after every successful page.
     */
    var token: String = ""
    /**
     * Once false, nextBlocking2 returns an empty list without sending a request; only withParams
     * with resetToken or the JSON constructor sets it back to true.
     */
    var hasNext: Boolean = true

    /**
     * Scalar settings are read from params once, when the query is built; later changes to params
     * show up only where code reads params directly, as with filterMode and filterValues.
     */
    val limit = params.limit
    val includeEmpty = params.includeEmpty
    val includeFrozen = params.includeFrozen
    val includeMetadata = params.includeMetadata
    val includeChatNotification = params.includeChatNotification

    val createdBefore = params.createdBefore
    
    val createdBeforeInSeconds: Long? get() {
        // When isTimestampSize holds, the value is divided by 1000 and otherwise passed unchanged.
        // For example, 1234567890123 becomes 1234567890, because integer division drops the
        // remainder. Only the request gets this form; matchesChannel compares the raw
        // createdBefore with createdAt.
        return if (createdBefore != null && createdBefore.isTimestampSize()) createdBefore / 1000 else createdBefore
    }
    
    val createdAfter = params.createdAfter
    
    /**
     * Same conversion as createdBeforeInSeconds, applied to the lower bound before it is sent.
     */
    val createdAfterInSeconds: Long? get() {
        return if (createdAfter != null && createdAfter.isTimestampSize()) createdAfter / 1000 else createdAfter
    }

    val order = params.order
    val metaDataOrderKeyFilter = params.metaDataOrderKey
    /**
     * Chooses whether the member-id include filter in matchesChannel needs every listed id (AND)
     * or at least one (OR).
     */
    val userIdsIncludeFilterQueryType = params.queryType

    val searchQuery = params.searchQuery
    /**
     * The raw collections stay private; the public getters build a new list with toList on each
     * read, so callers don't get the stored collection itself.
     */
    private val rawSearchFields = params.searchFields
    val searchFields get() = rawSearchFields?.toList()
    val customTypeStartsWith = params.customTypeStartsWith

    private val rawChannelUrls = params.channelUrls
    val channelUrlsFilter get() = rawChannelUrls?.toList()
    val channelNameContains = params.nameContains
    private val rawCustomTypes = params.customTypes
    val customTypesFilter get() = rawCustomTypes?.toList()

    val superChannelFilter = params.superChannelFilter
    val publicChannelFilter = params.publicChannelFilter
    val unreadChannelFilter = params.unreadChannelFilter
    val hiddenChannelFilter = params.hiddenChannelFilter
    val myMemberStateFilter = params.myMemberStateFilter

    val aiAgentFilter = params.aiAgentChannelFilter

    val deskChannelFilter = params.deskChannelFilter

    val metaDataKey = params.metaDataKey

    private val rawMetaDataValues = params.metadataValues
    val metaDataValues get() = rawMetaDataValues?.toList()
    val metaDataValueStartsWith = params.metadataValueStartsWith

    /**
     * These nickname and member-id filters are used only in matchesChannel, and only the one
     * selected by params.filterMode; the request sends params.filterValues instead.
     */
    private val nicknameContainsFilter = params.nicknameContains
    private val nicknameStartsWithFilter = params.nicknameStartsWith
    private val nicknameExactFilter = params.nicknameExactMatch

    private val userIdsIncludeFilter = params.memberIdsIncludeIn
    private val userIdsExactFilter = params.memberIdsExactlyIn

    /**
     * True unless every setting is at its broadest: frozen channels included; type, invitation,
     * visibility and unread filters set to ALL; AI agent and desk channels excluded; hidden set to
     * UNHIDDEN or ALL; and no time, text, url, custom type, nickname or member filter set. A
     * metadata key with neither values nor a prefix, or a metadata order key without alphabetical
     * metadata ordering, still counts as broadest.
     */
    val isDefault: Boolean get() = !(includeFrozen == true && superChannelFilter == ChannelTypeFilter.ALL
            && myMemberStateFilter == ChannelInvitationFilter.ALL && publicChannelFilter == ChannelVisibility.ALL
            && unreadChannelFilter == ChannelUnreadFilter.ALL && aiAgentFilter == CategoryFilterMode.EXCLUDE && deskChannelFilter == FilterMode.EXCLUDE && (hiddenChannelFilter == ChannelHiddenMode.UNHIDDEN || hiddenChannelFilter == ChannelHiddenMode.ALL)
            && createdBefore == null && createdAfter == null && searchQuery == null
            && (order != ChannelSortOrder.METADATA_VALUE_ALPHABETICAL || metaDataOrderKeyFilter == null)
            && searchFields.isNullOrEmpty() && customTypeStartsWith == null
            && channelUrlsFilter.isNullOrEmpty() && channelNameContains == null
            && customTypesFilter.isNullOrEmpty() && nicknameContainsFilter == null && nicknameStartsWithFilter == null
            && nicknameExactFilter == null
            && userIdsIncludeFilter.isNullOrEmpty() && userIdsExactFilter.isNullOrEmpty()
            && (metaDataKey == null || (metaDataValues.isNullOrEmpty() && metaDataValueStartsWith == null)))

    /**
     * Rebuilds a query from JSON written by toJson; the parameters are parsed from the nested
     * params object, with the whole object passed as the fallback.
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    constructor(
        context: SessionContext,
        channelManager: ChannelCacheManager,
        obj: JsonObject
    ): this(
        context, channelManager, GroupChannelListQueryParams.parse(obj.getJsonObjectOr("params", obj))
    ) {
        // Applied after the primary constructor has run; a missing token or has_next gives an
        // empty token and true, so paging restarts from the first page.
        token = obj.getStringOr("token", "")
        hasNext = obj.getBooleanOr("has_next", true)
    }

    /**
     * Writes the paging state next to the serialized parameters, under the keys the JSON
     * constructor reads, so a restored query continues from the same cursor.
     */
    fun toJson(): JsonElement {
        val obj = JsonObject()
        obj.addProperty("token", token)
        obj.addProperty("has_next", hasNext)
        obj.add("params", params.toJson())
        return obj
    }

    /**
     * Returns false at the first filter the channel fails and logs that filter; because the checks
     * run in a fixed order, the log names the first mismatch, not every one.
     */
    fun matchesChannel(channel: GroupChannel): Boolean {
        // Channels flagged isBroadcast are rejected unless superChannelFilter is broadcast-only.
        if (channel.isBroadcast && superChannelFilter != ChannelTypeFilter.BROADCAST_CHANNEL_ONLY) {
            Logger.e("++ Channel is feed channel.")
            return false
        }
        // A channel counts as empty when it has no lastMessage; with includeEmpty true, this check
        // passes every channel.
        if (!this.includeEmpty && channel.lastMessage == null) {
            Logger.e("++ Channel\'s empty state doesn\'t match")
            return false
        }
        if (!this.includeFrozen && channel.isFrozen) {
            Logger.e("++ Channel\'s frozen state doesn\'t match")
            return false
        }
        if (!this.includeChatNotification && channel.isChatNotification) {
            Logger.e("++ Channel\'s chat notification state doesn\'t match")
            return false
        }
        val currentSuperFilter = superChannelFilter
        // For example, NONSUPER_CHANNEL_ONLY rejects a super channel, while SUPER_CHANNEL_ONLY
        // rejects any channel whose isSuper is false. The when has no else branch, so it must name
        // every filter value.
        val mismatchesSuperFilter = when (currentSuperFilter) {
            ChannelTypeFilter.ALL -> false
            ChannelTypeFilter.SUPER_CHANNEL_ONLY -> !channel.isSuper
            ChannelTypeFilter.BROADCAST_CHANNEL_ONLY -> !channel.isBroadcast
            ChannelTypeFilter.EXCLUSIVE_CHANNEL_ONLY -> !channel.isExclusive
            ChannelTypeFilter.NONSUPER_CHANNEL_ONLY -> channel.isSuper
        }
        if (mismatchesSuperFilter) {
            Logger.e("++ super channel filter isn't match. filter =$currentSuperFilter, current is " + if (currentSuperFilter == ChannelTypeFilter.NONSUPER_CHANNEL_ONLY) "a super channel" else (if (currentSuperFilter == ChannelTypeFilter.BROADCAST_CHANNEL_ONLY) "NOT broadcast channel" else (if (currentSuperFilter == ChannelTypeFilter.EXCLUSIVE_CHANNEL_ONLY) "NOT exclusive channel" else "NOT super channel")))
            return false
        }
        val currentPublicFilter = publicChannelFilter
        // PRIVATE keeps only non-public channels, and PUBLIC keeps only public ones.
        val mismatchesPublicFilter = when (currentPublicFilter) {
            ChannelVisibility.ALL -> false
            ChannelVisibility.PRIVATE -> channel.isPublic
            ChannelVisibility.PUBLIC -> !channel.isPublic
        }
        if (mismatchesPublicFilter) {
            val currentPublicFilter2 = publicChannelFilter
            Logger.e("++ public channel filter isn\'t match. filter =" + currentPublicFilter2 + ", current is " + if (currentPublicFilter2 == ChannelVisibility.PUBLIC) "NOT a public channel" else "a public channel")
            return false
        }
        // Runs whatever the visibility filter is: a public channel where the current user's member
        // state is NONE never matches.
        if (channel.isPublic && channel.myMemberState == MemberState.NONE) {
            Logger.e("++ not a member of the public channel. channel is public, but my member state=${channel.myMemberState}")
            return false
        }
        val channelUrls = channelUrlsFilter
        // A null or empty url list applies no filter; otherwise the channel url must equal one
        // entry exactly.
        if (!channelUrls.isNullOrEmpty() && !channelUrls.any { it == channel.url }) {
            Logger.e("++ channel urls filter isn\'t match. ")
            return false
        }
        val customTypeFilter = this.customTypeStartsWith
        if (customTypeFilter != null) {
            val customType = channel.customType
            // A channel without a custom type fails any prefix filter, and the prefix test is case
            // sensitive.
            if (!(customType != null && customType.startsWith(customTypeFilter))) {
                Logger.e("++ custom type startsWith filter isn\'t match. ")
                return false
            }
        }
        // Equal bounds reject every channel before the range checks run, even one whose createdAt
        // equals both.
        if (this.createdBefore != null && this.createdAfter != null && this.createdBefore == this.createdAfter) {
            Logger.e("++ created_before is equal to created_after")
            return false
        }
        val cbf = this.createdBefore
        // Both bounds are inclusive: with createdBefore 1000, a channel created at 1000 passes and
        // one created at 1001 fails.
        if (cbf != null && channel.createdAt > cbf) {
            Logger.e("++ createdBefore(" + cbf + ") filter isn\'t match. (createdAt: " + channel + ".createdAt)")
            return false
        }
        val caf = this.createdAfter
        if (caf != null && channel.createdAt < caf) {
            Logger.e("++ createdAfter(" + caf + ") filter isn\'t match. (createdAt: " + channel + ".createdAt)")
            return false
        }
        val customTypes = customTypesFilter
        // Custom types must match an entry exactly and with the same case; a null or empty list
        // skips the check.
        if (!customTypes.isNullOrEmpty() && !customTypes.any { it == channel.customType }) {
            Logger.e("++ custom types filter isn\'t match. ")
            return false
        }
        // Member ids are collected once and used by both id filters below.
        val userIds = channel.members.map { it.userId }
        // Only the filter named by params.filterMode is checked, so a nickname filter set while
        // filterMode is ALL has no effect here.
        when (params.filterMode) {
            MemberFilterType.MEMBERS_ID_INCLUDE_IN -> {
                val queryType = userIdsIncludeFilterQueryType
                // With filter [a, b] and members [a, c], AND fails because b is missing, and OR
                // passes because a is present. Any other query type skips the check.
                if (queryType == LogicalOperator.AND) {
                    val filter = this.userIdsIncludeFilter
                    if (filter != null) {
                        for (i in filter) {
                            if (!userIds.contains(i)) {
                                Logger.e("++ user ids include filter isn\'t match. query type : $userIdsIncludeFilterQueryType, userIdsIncludeFilter =$userIdsIncludeFilter")
                                return false
                            }
                        }
                    }
                } else if (queryType == LogicalOperator.OR) {
                    val filter2 = this.userIdsIncludeFilter
                    if (filter2 != null) {
                        if (!filter2.any { userIds.contains(it) }) {
                            Logger.e("++ user ids include filter isn\'t match. query type : $userIdsIncludeFilterQueryType, userIdsIncludeFilter =$userIdsIncludeFilter")
                            return false
                        }
                    }
                }
            }
            MemberFilterType.MEMBERS_ID_EXACTLY_IN -> {
                val filter3 = this.userIdsExactFilter
                if (filter3 != null) {
                    // Comparing sets ignores order and duplicates: filter [a, b, a] matches
                    // members [b, a] but not members [a, b, c].
                    val filterSet = filter3.toSet()
                    val userIdsSet = userIds.toSet()
                    if (filterSet != userIdsSet) {
                        Logger.e("++ user ids exact filter isn\'t match. ")
                        return false
                    }
                }
            }
            MemberFilterType.MEMBERS_NICKNAME_CONTAINS -> {
                val filter4 = this.nicknameContainsFilter
                if (filter4 != null) {
                    // The current user's own nickname is left out, so a channel doesn't match just
                    // because that nickname does; the substring test ignores case.
                    val memberNicknames = channel.members
                        .filter { it.userId != SendbirdChat.currentUser?.userId }
                        .map { it.nickname }
                    if (!memberNicknames.any { it.contains(filter4, true) }) {
                        Logger.e("++ nickname contains filter isn\'t match. ")
                        return false
                    }
                }
            }
            MemberFilterType.MEMBERS_NICKNAME_STARTS_WITH -> {
                val filter5 = this.nicknameStartsWithFilter
                if (filter5 != null) {
                    // Same member list as the contains filter, without the current user; the
                    // prefix test ignores case.
                    val memberNicknames = channel.members
                        .filter { it.userId != SendbirdChat.currentUser?.userId }
                        .map { it.nickname }
                    if (!memberNicknames.any { it.startsWith(filter5, true) }) {
                        Logger.e("++ nickname starts with filter isn\'t match. ")
                        return false
                    }
                }
            }
            MemberFilterType.MEMBERS_NICKNAME_EXACT_MATCH -> {
                val filter6 = this.nicknameExactFilter
                if (filter6 != null) {
                    // Whole-nickname match that ignores case, so the filter alice matches the
                    // nickname Alice but not Alicia.
                    val memberNicknames = channel.members
                        .filter { it.userId != SendbirdChat.currentUser?.userId }
                        .map { it.nickname }
                    if (!memberNicknames.any { it.equals(filter6, true) }) {
                        Logger.e("++ nickname exact match filter isn\'t match. ")
                        return false
                    }
                }
            }
            else -> {}
        }
        
        val channelNameContainsParam = channelNameContains
        // Case-insensitive substring test on the channel name.
        if (channelNameContainsParam != null && !channel.name.contains(channelNameContainsParam, true)) {
            Logger.e("++ channel name contains filter isn\'t match. ")
            return false
        }
        // The invitation-state test is left to myMemberState.matches, given the configured filter.
        if (!channel.myMemberState.matches(myMemberStateFilter)) {
            Logger.error("++ member state filter isn\'t match. memberState=%s, memberStateFilter=%s", channel.myMemberState, myMemberStateFilter)
            return false
        }
        // When a values list is set, the channel's value for the key must be in it, and the prefix
        // filter is then not checked. A channel without the key fails either filter. A key with
        // neither filter checks nothing.
        if (this.metaDataKey != null) {
            val values = channel.metaData[metaDataKey]
            val metaDataValuesParam = metaDataValues
            if (metaDataValuesParam != null) {
                if (values == null || !metaDataValuesParam.contains(values)) {
                    Logger.e("++ channel metadata values doesn\'t match. metadataKey=" + this.metaDataKey + ", metadataValues=" + metaDataValuesParam + ", channel metadataValue=" + values)
                    return false
                }
            } else {
                val metaDataValueStartsWithParam = metaDataValueStartsWith
                if (metaDataValueStartsWithParam != null && (values == null || !values.startsWith(metaDataValueStartsWithParam))) {
                    Logger.e("++ channel metadata value startWith doesn\'t match. metadataKey=" + this.metaDataKey + ", metadataValueStartsWith=" + this.metaDataValueStartsWith + ", channel metadataValue=" + values)
                    return false
                }
            }
        }
        val currentHiddenFilter = hiddenChannelFilter
        // d is true when the channel must be rejected. HIDDEN_ALLOW_AUTO_UNHIDE keeps only hidden
        // channels whose hiddenState is that same mode, and HIDDEN_PREVENT_AUTO_UNHIDE does the
        // same for its mode; any other filter value, such as ALL, rejects nothing here.
        val d = when (currentHiddenFilter) {
            ChannelHiddenMode.HIDDEN -> !channel.isHidden
            ChannelHiddenMode.UNHIDDEN -> channel.isHidden
            ChannelHiddenMode.HIDDEN_ALLOW_AUTO_UNHIDE -> {
                if (!channel.isHidden) true
                else channel.hiddenState != HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE
            }
            ChannelHiddenMode.HIDDEN_PREVENT_AUTO_UNHIDE -> {
                if (!channel.isHidden) true
                else channel.hiddenState != HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE
            }
            else -> false
        }
        if (d) {
            val currentHiddenFilter2 = hiddenChannelFilter
            Logger.e("++ hidden channel filter doesn\'t match. filter=" + currentHiddenFilter2 + ", " + (if (currentHiddenFilter2 == ChannelHiddenMode.UNHIDDEN) "current is a hidden channel" else if (currentHiddenFilter2 == ChannelHiddenMode.HIDDEN) "current is NOT a hidden channel" else "current is hidden=" + channel.isHidden + ", hiddenState=" + channel.hiddenState))
            return false
        }
        val searchFieldsParam = searchFields
        val queryParam = searchQuery
        // Search applies only when both fields and query are set, and each listed field must
        // match: [CHANNEL_NAME, MEMBER_NICKNAME] with query bo needs bo in the name and in some
        // member's nickname, ignoring case. Here the current user's nickname counts too.
        if (searchFieldsParam != null && queryParam != null) {
            for (field in searchFieldsParam) {
                if (field == ChannelSearchField.CHANNEL_NAME) {
                    if (!channel.name.contains(queryParam, true)) {
                        Logger.e("++ search filter doesn\'t match. searchField = " + field + ", query = " + queryParam + ", channel name = " + channel.name)
                        return false
                    }
                } else if (field == ChannelSearchField.MEMBER_NICKNAME) {
                    val allMembersMatchByNickname = channel.members.map { it.nickname }.any { it.contains(queryParam, true) }
                    if (!allMembersMatchByNickname) {
                        Logger.e("++ search filter doesn\'t match. searchField = " + field + ", query = " + queryParam + " and member doesn\'t exist")
                        return false
                    }
                }
            }
        }
        // UNREAD_MESSAGE rejects channels whose unread count is zero or less; any other value
        // skips this check.
        if (unreadChannelFilter == ChannelUnreadFilter.UNREAD_MESSAGE && channel.unreadMessageCount <= 0) {
            Logger.e("++ unread channel filter doesn\'t match. filter = " + unreadChannelFilter + ", unreadMessageCount = " + channel.unreadMessageCount)
            return false
        }
        
        // AI agent and desk channels are rejected only when their filter is EXCLUDE; with any
        // other value, every channel gets through these last two checks.
        return if (aiAgentFilter == CategoryFilterMode.EXCLUDE && channel.isAIAgentChannel) {
            Logger.e("++ ai agent channel filter doesn\'t match. filter = $aiAgentFilter, current is ai agent channel")
            false
        } else if (deskChannelFilter == FilterMode.EXCLUDE && channel.isDeskChannel) {
            Logger.e("++ desk channel filter doesn\'t match. filter = $deskChannelFilter, current is desk channel")
            false
        } else true
    }

    /**
     * Builds a separate query over params.copy() that shares this query's context and cache
     * manager. With resetToken it starts from the first page; otherwise it continues from this
     * query's current token and hasNext.
     */
    fun withParams(
        params: GroupChannelListQueryParams = this.params,
        resetToken: Boolean = false
    ): GroupChannelListQuery {

        val query = GroupChannelListQuery(context, channelManager, params.copy())

        if (resetToken) {
            query.token = ""
            query.hasNext = true
        } else {
            query.token = token
            query.hasNext = hasNext
        }

        return query
    }
    
    /**
     * Synchronized, so concurrent calls on one instance run one after another, each reading the
     * token left by the call before. The calling thread blocks until the response arrives.
     */
    @Synchronized
    @Throws(ChatException::class, InterruptedException::class, ExecutionException::class)
    fun nextBlocking2(
        argReset: Boolean
    ): List<GroupChannel> {

        Logger.e(">> GroupChannelListQuery::nextBlocking()")
        
        if (!hasNext) {
            return emptyList()
        }
        
        // The refresh hint is sent only for a fetch that is not a reset and only when the session
        // reports it needs a refresh.
        val refreshQuery = !argReset && context.needsRefresh
        
        // The time bounds go out through the seconds getters, and the member filter goes out as
        // params.filterMode with params.filterValues; every other filter is passed as stored.
        val req = GroupChannelListRequest(
            token = token,
            limit = this.limit,
            fetchEmptyChannels = this.includeEmpty,
            fetchFrozenChannels = this.includeFrozen,
            orderPreference = order.value,
            metadataOrderKey = metaDataOrderKeyFilter,
            filterMode = params.filterMode,
            usersFilterParams = params.filterValues,
            queryType = userIdsIncludeFilterQueryType,
            searchQuery = searchQuery,
            searchFields = searchFields,
            customTypeStartsWithFilter = customTypeStartsWith,
            myMemberStateFilter = myMemberStateFilter,
            channelUrlsFilter = channelUrlsFilter,
            channelNameContainsFilter = channelNameContains,
            customTypesFilter = customTypesFilter,
            includeMetadata = includeMetadata,
            superChannelFilter = superChannelFilter,
            publicChannelFilter = publicChannelFilter,
            unreadChannelFilter = unreadChannelFilter,
            hiddenChannelFilter = hiddenChannelFilter,
            metaDataKey = metaDataKey,
            metaDataValues = metaDataValues,
            metaDataValueStartsWithFilter = metaDataValueStartsWith,
            includeChatNotification = this.includeChatNotification,
            createdBefore = createdBeforeInSeconds,
            createdAfter = createdAfterInSeconds,
            needsRefresh = refreshQuery,
            currentUserId = context.userId,
            filterType = params.aiAgentChannelFilter,
            deskChannelFilter = params.deskChannelFilter
        )
        
        // get() waits for the queued request, so the exceptions it can throw pass out through the
        // declared InterruptedException and ExecutionException.
        val res = context.requestQueue.send(req).get()
        
        return when (res) {
            is Response2.Success -> {
                val result = res.value
                // A missing next is read as empty and ends paging. The token is overwritten even
                // then, so withParams without reset later copies an empty token together with
                // hasNext false.
                val next = result.getStringOr("next", "")
                if (next.isEmpty()) {
                    hasNext = false
                }
                this.token = next
                // The response's ts is added to each channel object before caching, so every
                // channel from one page carries the same ts value.
                val ts = result.getLongOrNull("ts")
                val channels = result.getJsonObjectListOr("channels", emptyList())
                channels.forEach {
                    it.addValue("ts", ts)
                }
                // Channels are created or updated through the cache manager, and what it returns
                // is narrowed to GroupChannel; any other kind is dropped from the result.
                channelManager.cacheManager.createOrUpdateChannels(RoomType.GROUP, channels)
                    .filterIsInstance<GroupChannel>()
            }

            is Response2.Failure -> {
                // Throws before token or hasNext are touched, so calling again requests the same
                // page.
                throw res.exception
            }
        }
    }

    /**
     * Prints the paging state and most filters; the nickname starts-with and exact filters,
     * includeChatNotification, the created bounds and the AI agent and desk filters are not
     * included.
     */
    override fun toString(): String {
        return "GroupChannelListQuery(token='$token', hasNext=$hasNext, limit=$limit, includeEmpty=$includeEmpty, " +
                "includeFrozen=$includeFrozen, includeMetadata=$includeMetadata, " +
                "order=$order, metaDataOrderKeyFilter=$metaDataOrderKeyFilter, " +
                "userIdsIncludeFilterQueryType=$userIdsIncludeFilterQueryType, " +
                "searchQuery=$searchQuery, searchFields=$searchFields, " +
                "customTypeStartsWithFilter=$customTypeStartsWith, " +
                "channelUrlsFilter=$channelUrlsFilter, " +
                "channelNameContainsFilter=$channelNameContains, " +
                "customTypesFilter=$customTypesFilter, " +
                "superChannelFilter=$superChannelFilter, " +
                "publicChannelFilter=$publicChannelFilter, " +
                "unreadChannelFilter=$unreadChannelFilter, " +
                "hiddenChannelFilter=$hiddenChannelFilter, " +
                "myMemberStateFilter=$myMemberStateFilter, " +
                "metaDataKey=$metaDataKey, metaDataValues=$metaDataValues, " +
                "metaDataValueStartsWith=$metaDataValueStartsWith, " +
                "nicknameContainsFilter=$nicknameContainsFilter, " +
                "userIdsIncludeFilter=$userIdsIncludeFilter, " +
                "userIdsExactFilter=$userIdsExactFilter" +
                ")"
    }

    /**
     * Member filter kinds with their string forms; matchesChannel switches on params.filterMode
     * against these values.
     */
    enum class MemberFilterType(val value: String) {
        ALL("all"),
        MEMBERS_ID_INCLUDE_IN("members_include_in"),
        MEMBERS_ID_EXACTLY_IN("members_exactly_in"),
        MEMBERS_NICKNAME_CONTAINS("members_nickname_contains"),
        MEMBERS_NICKNAME_STARTS_WITH("members_nickname_startswith"),
        MEMBERS_NICKNAME_EXACT_MATCH("members_nickname");

        companion object {
            fun fromValue(value: String?): MemberFilterType {
                // Looks up the string form ignoring case; a null or unknown value gives ALL. For
                // example, MEMBERS_NICKNAME gives MEMBERS_NICKNAME_EXACT_MATCH and foo gives ALL.
                return values().find { it.value.equals(value, ignoreCase = true) } ?: ALL
            }
        }
    }

    companion object {
        /**
         * Saves queries as bytes through their JSON form. Reading takes the context and cache
         * manager from the chat main instance at that moment, not from the stored data.
         */
        @JvmField
        val serializer = object : BytesSerializer<GroupChannelListQuery>() {

            override fun fromJson(jsonObject: JsonObject): GroupChannelListQuery {
                val chatMain = SendbirdChat.getChatMain(false)
                return GroupChannelListQuery(
                    chatMain.context,
                    SendbirdChat.getChatMainInstance().cacheManager,
                    jsonObject
                )
            }

            override fun toJson(instance: GroupChannelListQuery): JsonObject {
                // Works through the instance's toJson, which always builds a JsonObject, so
                // asJsonObject holds.
                return instance.toJson().asJsonObject
            }
        }
    }
}
