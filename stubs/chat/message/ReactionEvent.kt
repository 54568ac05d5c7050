// A stand-in for a missing piece of the chat SDK copy, written from its callers: the socket's reaction event of a message (MRCT): who added or removed which key, when, and the counts when the server sends them.
package chat.message

import app.command.CommandContext
import app.provider.ETHProviderMarker
import app.util.getAsJsonObjectOrNull
import app.util.getJsonObjectOrNull
import app.util.getLongOr
import app.util.getLongOrNull
import app.util.getStringOr
import channel.RoomType
import com.google.gson.JsonObject

class ReactionEvent(commandContext: CommandContext, reactionEvent: JsonObject) {
    val channelUrl: String = reactionEvent.getStringOr("channel_url", "")
    val channelType: RoomType = RoomType.fromValue(reactionEvent.getStringOr("channel_type", RoomType.GROUP.value))
    val messageId: Long = reactionEvent.getLongOr("msg_id", reactionEvent.getLongOr("message_id", 0L))
    val userId: String = reactionEvent.getStringOr("user_id", "")
    val key: String = reactionEvent.getStringOr("reaction", reactionEvent.getStringOr("key", ""))
    val operation: ReactionEventAction = ReactionEventAction.fromValue(reactionEvent.getStringOr("operation", ""))
    val updatedAt: Long = reactionEvent.getLongOr("updated_at", 0L)
    private val countOrNull: Long? = reactionEvent.getLongOrNull("count")
    val hasCount: Boolean get() = countOrNull != null
    val count: Long get() = countOrNull ?: 0L
    private val sampledUserInfo: JsonObject? = reactionEvent.getJsonObjectOrNull("sampled_user_info")
    val hasSampledUserInfo: Boolean get() = sampledUserInfo != null
    val sampledReactedUserInfoList: List<ReactedUserInfo> = sampledUserInfo?.entrySet()?.map { (id, user) ->
        ReactedUserInfo.create(id, user.getAsJsonObjectOrNull(), ETHProviderMarker { commandContext.context.sessionKey })
    } ?: emptyList()

    override fun toString(): String = "ReactionEvent(channelUrl='$channelUrl', messageId=$messageId, key='$key', userId='$userId', operation=$operation, updatedAt=$updatedAt, count=$countOrNull)"
}
