/*
 * Supplies the SQL ordering text for channel list queries and restores a message's sender from a
 * serialized user blob in a cursor row.
 */
package channel.cache

import android.database.Cursor
import app.chat.main.PaginationDirection
import chat.message.BaseMessage
import chat.query.ChannelSortOrder
import java.util.concurrent.TimeUnit
import user.User2

internal object ChannelQueryHelper {
    fun getOrderColumn(order: ChannelSortOrder): String {
        return when (order) {
            ChannelSortOrder.LATEST_LAST_MESSAGE,
            ChannelSortOrder.METADATA_VALUE_ALPHABETICAL -> "last_message_ts"
            ChannelSortOrder.CHRONOLOGICAL -> "created_at"
            ChannelSortOrder.CHANNEL_NAME_ALPHABETICAL -> "channel_name"
        }
    }

    fun getOrderClause(order: ChannelSortOrder): String {
        // For CHRONOLOGICAL this gives created_at with the order's direction, then rowid
        // ascending, so channels with equal values keep a fixed order.
        return "${getOrderColumn(order)} ${order.getChannelSortOrder()}, rowid ${PaginationDirection.ASC.getValue()}"
    }

    /**
     * Three days, which is 259,200,000 ms.
     */
    val cacheRetentionMillis: Long = TimeUnit.DAYS.toMillis(3L)

    fun readSerializedUser(cursor: Cursor, message: BaseMessage) {
        val colIndex = cursor.getColumnIndex("user_serialized_data")
        // A row without this column leaves the message untouched, and so does a null deserialized
        // user or a message with no sender.
        if (colIndex == -1) return

        val blob = cursor.getBlob(colIndex)
        val user = User2.UserSerializer.deserialize(blob)
        if (user != null) {
            message.sender?.updateFrom(user)
        }
    }

    fun applySerializedUser(cursor: Cursor, message: BaseMessage) {
        readSerializedUser(cursor, message)
    }
}
