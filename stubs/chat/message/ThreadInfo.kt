// A stand-in for a missing piece of the chat SDK copy, written from its callers: the thread of replies under a message (reply count, the users who replied most, the last reply time).
package chat.message

import app.util.getJsonObjectListOr
import app.util.getIntOr
import app.util.getLongOr
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import context.SessionContext
import user.Sender

class ThreadInfo(val context: SessionContext) {
    var replyCount: Int = 0
        private set
    var users: List<Sender> = emptyList()
        private set
    var lastRepliedAt: Long = 0
        private set
    var updatedAt: Long = 0
        private set

    constructor(context: SessionContext, obj: JsonObject) : this(context) {
        replyCount = obj.getIntOr("reply_count", 0)
        users = obj.getJsonObjectListOr("most_replies", emptyList()).map { Sender(context, it) }
        lastRepliedAt = obj.getLongOr("last_replied_at", 0L)
        updatedAt = obj.getLongOr("updated_at", 0L)
    }

    /** Takes [other] when it is newer; true when this changed. */
    fun update(other: ThreadInfo): Boolean {
        if (other.updatedAt <= updatedAt) return false
        replyCount = other.replyCount
        users = other.users
        lastRepliedAt = other.lastRepliedAt
        updatedAt = other.updatedAt
        return true
    }

    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("reply_count", replyCount)
        add("most_replies", JsonArray().also { a -> users.forEach { a.add(it.toJson()) } })
        addProperty("last_replied_at", lastRepliedAt)
        addProperty("updated_at", updatedAt)
    }

    override fun toString(): String = "ThreadInfo(replyCount=$replyCount, users=$users, lastRepliedAt=$lastRepliedAt, updatedAt=$updatedAt)"
}
