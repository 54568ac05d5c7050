/*
 * Keeps user rows in a SQLite table and writes a user only when the stored copy is older and
 * differs. update() rewrites one row under that condition. loadChannels() does the same for a list
 * inside one writer transaction and returns the users that changed. loadUsers() inserts each user
 * and falls back to update() when the insert throws SQLException. All three build their column
 * values through createContentValuesFrom, which stamps the given timestamp into user_updated_at.
 */
package app.sendbird.user

import android.content.ContentValues
import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import user.Member
import user.RestrictedUser
import user.User2
import user.Sender
import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import channel.MessageSource
import channel.dispatchChannel
import channel.cache.ContentValuesWriter
import channel.cache.UserCacheParams
import channel.cache.runInTransaction
import app.database.BaseDao
import app.database.ChannelDao
import app.log.LogCategory
import app.log.Logger
import chat.message.AdminMessage
import chat.message.BaseFileMessage
import chat.message.BaseMessage
import chat.message.FileMessage2
import chat.message.UserMessage

internal class UserDaoImpl(writer: SQLiteDatabase, reader: SQLiteDatabase) : BaseDao<User2>(writer, reader), ChannelDao {
    val tableName: String
        get() = "sendbird_user_table"

    /**
     * Example: a stored row with user_updated_at 100 and hash "a" is rewritten by params with
     * updatedAt 200 and hash "b". It is left alone if the hash is still "a" or updatedAt is 100 or
     * less, and the returned count is then 0.
     */
    fun update(userCacheParams: UserCacheParams): Long {
        Logger.i(LogCategory.DB, ">> UserDaoImpl::update() userId:[${userCacheParams.user.userId}]")
        val values = createContentValuesFrom(userCacheParams.user, userCacheParams.updatedAt)
        return super.update2(
            tableName,
            values,
            "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
            arrayOf(
                userCacheParams.updatedAt.toString(),
                userCacheParams.user.userHash.toString(),
                userCacheParams.user.userId
            )
        ).toLong()
    }

    override fun clear() {
        Logger.i(LogCategory.DB, ">> UserDaoImpl::clear()")
        // A null where clause and null arguments, as in SQLiteDatabase.delete, select every row of
        // the table.
        delete(tableName, null, null)
    }

    override fun loadChannels(userCacheParamsList: List<UserCacheParams>): List<User2> {
        // Empty input returns at once, without logging or opening a transaction.
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }
        Logger.i(LogCategory.DB, ">> UserDaoImpl::updateAll() count: ${userCacheParamsList.size}")
        val updatedList = mutableListOf<User2>()
        return writer.runInTransaction {
            userCacheParamsList.forEach {
                val values = createContentValuesFrom(it.user, it.updatedAt)
                // This is the same guarded update as update(), so only rows older than
                // it.updatedAt with a different hash are touched.
                val count = super.update2(
                    tableName,
                    values,
                    "user_updated_at < ? AND NOT user_hash = ? AND user_id = ?",
                    arrayOf(
                        it.updatedAt.toString(),
                        it.user.userHash.toString(),
                        it.user.userId
                    )
                )
                // A user is reported only if at least one row changed; users with no stored row
                // are skipped, not inserted.
                if (count > 0) {
                    updatedList.add(it.user)
                }
            }
            updatedList
        }
    }

    override fun loadUsers(userCacheParamsList: List<UserCacheParams>): List<User2> {
        if (userCacheParamsList.isEmpty()) {
            return emptyList()
        }
        Logger.i(LogCategory.DB, ">> UserDaoImpl::upsertAll() count: ${userCacheParamsList.size}")
        val list = mutableListOf<User2>()
        return writer.runInTransaction {
            userCacheParamsList.forEach {
                val values = createContentValuesFrom(it.user, it.updatedAt)

                @Suppress("TooGenericExceptionCaught")
                val id = try {
                    super.insert(tableName, values)
                } catch (e: SQLException) {
                    update(it)
                }
                // A positive insert result or fallback count keeps the user; a fallback count of
                // 0, from a stale or unchanged row, drops it.
                if (id > 0) {
                    list.add(it.user)
                }
            }
            // The labeled return hands the list back as the transaction block's result, which
            // loadUsers returns.
            return@runInTransaction list
        }
    }

    @Suppress("ComplexMethod")
    private fun createContentValuesFrom(obj: User2?, ts: Long): ContentValues {
        val cv = ContentValues()

        // The subject is always User2::class, which the user branch lists, so user columns are
        // what this builder fills for these calls.
        when (User2::class) {
            GroupChannel::class, FeedChannel::class, BaseChannel::class -> {
                val channel = obj as BaseChannel
                channel.dispatchChannel(ContentValuesWriter(cv))
                cv.put("serialized_data", channel.toBytes())
                cv.put("channel_type", channel.channelType.value)
            }
            UserMessage::class, FileMessage2::class, FileMessage2::class, AdminMessage::class, BaseMessage::class -> {
                val message = obj as BaseMessage
                cv.put("channel_url", message.channelUrl)
                cv.put("channel_type", message.channelType.value)
                cv.put("message_id", message.messageId)
                cv.put("request_id", message.requestId)
                cv.put("created_at", message.createdAt)
                cv.put("updated_at", message.updatedAt)
                cv.put("sending_status", message.sendingStatus.value)
                cv.put("notification_message_status", message.notificationStatus.value)
                cv.put("custom_type", message.resolvedCustomType)
                // A missing sender is stored as an empty id, and below a missing poll is stored as
                // 0.
                cv.put("sender_user_id", message.sender?.userId ?: "")
                cv.put("message_type", when (message) {
                    is UserMessage -> MessageSource.USER.value
                    is BaseFileMessage -> MessageSource.FILE.value
                    is AdminMessage -> MessageSource.ADMIN.value
                    else -> ""
                })
                cv.put("parent_message_id", message.parentMessageId)
                cv.put("is_reply_to_channel", message.resolvedReplyToChannel)
                cv.put("poll_id", message.poll?.pollId ?: 0L)
                cv.put("serialized_data", message.toBytes())
                cv.put("auto_resend_registered", message.autoResendRegistered)
            }
            Member::class, RestrictedUser::class, User2::class, Sender::class -> {
                val user = obj as User2
                cv.put("user_id", user.userId)
                cv.put("user_nickname", user.nickname)
                cv.put("user_plain_profile_url", user.plainProfileUrl)
                cv.put("user_require_auth", user.requireAuth)
                // The ts argument, not a field of the user, fills user_updated_at, and user_hash
                // is stored next. Together they are the values the where clause in update() checks
                // on later writes.
                cv.put("user_updated_at", ts)
                cv.put("user_hash", user.userHash)
                cv.put("serialized_data", user.toBytes())
            }
        }
        return cv
    }
}
