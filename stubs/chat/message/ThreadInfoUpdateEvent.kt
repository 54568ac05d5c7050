// A stand-in for a missing piece of the chat SDK copy, written from its callers: the socket's thread update of a message (MTHD): the channel, the parent message and its new thread info.
package chat.message

import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getStringOr
import channel.RoomType
import com.google.gson.JsonObject
import context.SessionContext

class ThreadInfoUpdateEvent(context: SessionContext, event: JsonObject) {
    val channelUrl: String = event.getStringOr("channel_url", "")
    val channelType: RoomType = RoomType.fromValue(event.getStringOr("channel_type", RoomType.GROUP.value))
    val messageId: Long = event.getLongOr("root_message_id", event.getLongOr("parent_message_id", 0L))
    val threadInfo: ThreadInfo? = event.getJsonObjectOrNull("thread_info")?.let { ThreadInfo(context, it) }

    override fun toString(): String = "ThreadInfoUpdateEvent(channelUrl='$channelUrl', messageId=$messageId, threadInfo=$threadInfo)"
}
