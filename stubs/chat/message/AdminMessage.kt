// A stand-in for a missing piece of the chat SDK copy, written from its callers: a message that the chat service (an admin) posts in a channel.
package chat.message

import app.channel.broadcast.ChannelCacheManager
import channel.MessageSource
import com.google.gson.JsonObject
import context.SessionContext

class AdminMessage(context: SessionContext, channelManager: ChannelCacheManager, obj: JsonObject) : BaseMessage(context, channelManager, obj) {
    override val requestId: String get() = ""

    override fun toJson(): JsonObject = super.toJson().apply { addProperty("type", MessageSource.ADMIN.value) }
}
