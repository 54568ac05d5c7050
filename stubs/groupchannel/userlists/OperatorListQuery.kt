// A stand-in for a missing piece of the chat SDK copy, written from its callers: the query of a channel's operators (SendbirdChat.createOperatorListQuery; nothing loads it yet).
package groupchannel.userlists

import app.query2.OperatorListQueryParams
import channel.RoomType
import context.SessionContext

class OperatorListQuery(private val context: SessionContext, params: OperatorListQueryParams) {
    val channelType: RoomType = params.channelType
    val channelUrl: String = params.channelUrl
    val limit: Int = params.limit
}
