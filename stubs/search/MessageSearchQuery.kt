// A stand-in for a missing piece of the chat SDK copy, written from its callers: the query of a message search (SendbirdChat.createMessageSearchQuery; nothing loads it yet).
package search

import app.channel.broadcast.ChannelCacheManager
import app.query2.MessageSearchQueryParams
import context.SessionContext

class MessageSearchQuery(
    private val context: SessionContext,
    private val channelManager: ChannelCacheManager,
    val params: MessageSearchQueryParams,
)
