// A stand-in for a missing piece of the chat SDK copy (app.query3.MemberListQueryRequest), written from its caller
// (groupchannel.userlists.MemberListQuery) after the tree's list requests: one page of a group channel's members.
package app.query3

import app.api.Endpoint
import app.url.BodyRequest
import app.util.urlEncode
import chat.query.ChannelMembershipFilter
import groupchannel.userlists.MemberListQuery
import groupchannel.userlists.MuteFilter
import groupchannel.userlists.OperatorFilter

internal class MemberListQueryRequest(
    channelUrl: String,
    private val token: String,
    private val limit: Int,
    private val operatorFilter: OperatorFilter,
    private val muteFilter: MuteFilter,
    private val order: MemberListQuery.MemberOrder,
    private val memberStateFilter: ChannelMembershipFilter,
    private val nicknameStartsWith: String?,
) : BodyRequest {
    override val url: String = Endpoint.GROUPCHANNELS_CHANNELURL_MEMBERS.publicUrl().format(channelUrl.urlEncode())

    override val queryParams: Map<String, String?>
        get() = mapOf(
            "token" to token,
            "limit" to limit.toString(),
            "order" to order.value,
            "operator_filter" to operatorFilter.value,
            "muted_member_filter" to muteFilter.value,
            "member_state_filter" to memberStateFilter.value,
            "nickname_startswith" to nicknameStartsWith,
            "show_member_is_muted" to "true",
            "show_read_receipt" to "true",
            "show_delivery_receipt" to "true",
        )
}
