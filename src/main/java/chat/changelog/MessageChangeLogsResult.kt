/*
 * Turns one changelog response into a MessageChangeLogsResult: the "updated" objects become
 * messages, the "deleted" objects give message ids, and "has_more" and "next" are carried through.
 * While parsing, it collects the newest timestamp seen across the updates and deletions, which is
 * returned as latestUpdatedTs.
 */
package chat.changelog

import app.cache2.SyncLong
import app.channel.broadcast.ChannelCacheManager
import app.util.getBooleanOr
import app.util.getJsonObjectListOr
import app.util.getLongOrNull
import app.util.getStringOr
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.MessageFactory
import com.google.gson.JsonObject
import context.SessionContext

data class MessageChangeLogsResult(
    val updatedMessages: List<BaseMessage>,
    val deletedMessageIds: List<Long>,
    val hasMore: Boolean,
    val token: String,
    val latestUpdatedTs: Long
) {
    companion object Factory2 {
        /** Parses a changelog response into a result. */
        fun parse(context: SessionContext,
                  channelManager: ChannelCacheManager,
                  channel: BaseChannel,
                  jsonObject: JsonObject
        ): MessageChangeLogsResult {
            // Starts at 0, so a response with no updates and no deletion timestamps reports 0 as
            // latestUpdatedTs.
            val latestUpdatedTs = SyncLong(0L)

            // Updates
            val updatedJsonObjectList = jsonObject.getJsonObjectListOr("updated", emptyList())
            val updatedMessageList = mutableListOf<BaseMessage>()
            updatedJsonObjectList.forEach {
                // Entries for which the factory returns null are dropped silently, so
                // updatedMessages can be shorter than the "updated" array.
                MessageFactory.createForChannel(
                    context = context,
                    channelManager = channelManager,
                    obj = it,
                    channelUrl = channel.url,
                    channelType = channel.channelType
                )?.let { message ->
                    updatedMessageList.add(message)
                }
            }

            updatedMessageList.forEach {
                // Each message offers the later of its createdAt and updatedAt; for example,
                // createdAt 100 and updatedAt 250 offers 250.
                latestUpdatedTs.raiseValueTo(maxOf(it.createdAt, it.updatedAt))
            }

            // Deletes
            val deletedJsonObjectList = jsonObject.getJsonObjectListOr("deleted", emptyList())
            deletedJsonObjectList.forEach {
                // A deleted entry without "deleted_at" still counts as a deletion but adds no
                // timestamp.
                it.getLongOrNull("deleted_at")?.let { ts ->
                    latestUpdatedTs.raiseValueTo(ts)
                }
            }

            val deletedMessageIdList = mutableListOf<Long>()
            // Deleted entries without "message_id" are left out of deletedMessageIds.
            deletedJsonObjectList.forEach {
                it.getLongOrNull("message_id")?.let { id ->
                    deletedMessageIdList.add(id)
                }
            }

            // A missing "next" gives an empty token, and MessageChangeLogsSync treats that as the
            // end of paging.
            return MessageChangeLogsResult(
                updatedMessages = updatedMessageList,
                deletedMessageIds = deletedMessageIdList,
                hasMore = jsonObject.getBooleanOr("has_more", false),
                token = jsonObject.getStringOr("next", ""),
                latestUpdatedTs = latestUpdatedTs.value
            )
        }
    }
}
