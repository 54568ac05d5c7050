/*
 * Turns the options of a GroupChannelListQuery into extra SQL WHERE conditions on a
 * SQLiteQueryBuilder, so a local channel table can be filtered the same way as the query. The
 * public entry point hands the builder to a private extension. That extension appends one
 * condition for each option that is set and returns the same builder, so callers can keep
 * chaining.
 */
package app.channel.broadcast

import android.database.sqlite.SQLiteQueryBuilder
import app.database.BaseDao
import channel.ChannelTypeFilter
import user.MemberState
import chat.query.ChannelInvitationFilter
import chat.query.ChannelVisibility
import chat.query.GroupChannelListQuery
import exception.ChatException

/**
 * Any ChatException raised by the date-range check passes through to the caller unchanged.
 */
fun applyChannelQuery(query: GroupChannelListQuery, builder: SQLiteQueryBuilder): SQLiteQueryBuilder {
    return builder.appendChannelQueryFilters(query)
}

@Throws(ChatException::class)
private fun SQLiteQueryBuilder.appendChannelQueryFilters(query: GroupChannelListQuery): SQLiteQueryBuilder {
    if (!query.includeEmpty) {
        appendWhere(" AND ")
        appendWhere("has_last_message = 1")
    }

    if (!query.includeFrozen) {
        appendWhere(" AND ")
        appendWhere("is_frozen = 0")
    }

    if (!query.includeChatNotification) {
    }

    when (query.superChannelFilter) {
        ChannelTypeFilter.SUPER_CHANNEL_ONLY -> {
            appendWhere(" AND ")
            appendWhere("is_super = 1")
        }
        ChannelTypeFilter.BROADCAST_CHANNEL_ONLY -> {
            appendWhere(" AND ")
            appendWhere("is_broadcast = 1")
        }
        ChannelTypeFilter.EXCLUSIVE_CHANNEL_ONLY -> {
            appendWhere(" AND ")
            appendWhere("is_exclusive = 1")
        }
        ChannelTypeFilter.NONSUPER_CHANNEL_ONLY -> {
            appendWhere(" AND ")
            appendWhere("is_super = 0")
        }
        else -> {}
    }

    when (query.publicChannelFilter) {
        ChannelVisibility.PUBLIC -> {
            appendWhere(" AND ")
            appendWhere("is_public = 1")
        }
        ChannelVisibility.PRIVATE -> {
            appendWhere(" AND ")
            appendWhere("is_public = 0")
        }
        else -> {}
    }

    val channelUrlsFilter = query.channelUrlsFilter
    if (!channelUrlsFilter.isNullOrEmpty()) {
        appendWhere(" AND ")
        // BaseDao.formatList renders the URL list as the parenthesised IN operand.
        appendWhere("channel_url IN " + BaseDao.formatList(channelUrlsFilter))
    }

    val customTypeStartsWith = query.customTypeStartsWith
    // A null or empty prefix adds no condition.
    if (customTypeStartsWith != null && customTypeStartsWith.isNotEmpty()) {
        appendWhere(" AND ")
        appendWhere("custom_type GLOB ")
        // The trailing * makes GLOB do a prefix match. For example, "news" becomes GLOB 'news*'.
        // appendWhereEscapeString quotes the value and escapes it as an SQL string literal.
        appendWhereEscapeString("$customTypeStartsWith*")
    }

    val createdBefore = query.createdBefore
    if (createdBefore != null) {
        val createdAfterLimit = query.createdAfter
        // The check runs before the created_at bounds are appended, but the earlier filters have
        // already been written to the builder. Equal bounds are rejected as well: before=100 with
        // after=100 throws error code 400111.
        if (createdAfterLimit != null && createdBefore <= createdAfterLimit) {
            throw ChatException("Invalid value: created_before is less than or equal to created_after.", 400111)
        }

        appendWhere(" AND ")
        appendWhere("created_at <= $createdBefore")
    }

    val createdAfter = query.createdAfter
    if (createdAfter != null) {
        appendWhere(" AND ")
        appendWhere("created_at >= $createdAfter")
    }

    val customTypesFilter = query.customTypesFilter
    if (!customTypesFilter.isNullOrEmpty()) {
        appendWhere(" AND ")
        // The explicit IS NOT NULL makes the intent plain that rows with no custom type never
        // match this filter.
        appendWhere("custom_type IS NOT NULL AND custom_type IN " + BaseDao.formatList(customTypesFilter))
    }

    val channelNameContains = query.channelNameContains
    if (channelNameContains != null) {
        appendWhere(" AND ")
        appendWhere("channel_name LIKE ")
        // Wrapping the text in % on both sides gives a substring match, so "team" matches any
        // channel_name containing "team".
        appendWhereEscapeString("%$channelNameContains%")
    }

    when (query.myMemberStateFilter) {
        ChannelInvitationFilter.JOINED -> {
            appendWhere(" AND ")
            appendWhere("member_state = ")
            appendWhereEscapeString(MemberState.JOINED.value)
        }
        // All three invitation filters collapse to the same INVITED member state. Whether the
        // inviter is a friend is not checked in this SQL.
        ChannelInvitationFilter.INVITED,
        ChannelInvitationFilter.INVITED_BY_FRIEND,
        ChannelInvitationFilter.INVITED_BY_NON_FRIEND -> {
            appendWhere(" AND ")
            appendWhere("member_state = ")
            appendWhereEscapeString(MemberState.INVITED.value)
        }
        else -> {}
    }
    return this
}
