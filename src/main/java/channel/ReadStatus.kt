/*
 * Records that a user read a channel up to a timestamp, parsed from JSON with user, ts,
 * channel_url and channel_type keys.
 */
package channel

import app.util.getJsonObjectOrNull
import app.util.getLongOrNull
import app.util.getStringOr
import com.google.gson.JsonObject
import app.cache2.HashUtils2.hashOf
import context.SessionContext
import user.User2

class ReadStatus(
    val reader: User2,
    val timestamp: Long,
    val channelUrl: String?,
    val channelType: String?,
) {
    /**
     * Compares channel URL, timestamp and reader but ignores channelType, so two statuses that
     * differ only in type are equal.
     */
    override fun equals(other: Any?): Boolean {
        var isEqual = false

        // Requires the exact ReadStatus class before casting, so any other object or null is
        // unequal.
        if (other != null && other.javaClass == ReadStatus::class.java) {
            val status = other as ReadStatus
            if (channelUrl == status.channelUrl
                && timestamp == status.timestamp
                && reader == status.reader
            ) {
                isEqual = true
            }
        }

        return isEqual
    }

    override fun hashCode(): Int {
        // Hashes the same three fields equals compares, keeping equal statuses in the same hash
        // bucket.
        return hashOf(channelUrl, timestamp, reader)
    }

    override fun toString(): String {
        return "ReadStatus{" +
                "reader=" + reader +
                ", timestamp=" + timestamp +
                ", channelUrl='" + channelUrl + '\'' +
                ", channelType='" + channelType + '\'' +
                '}'
    }

    companion object {
        /**
         * Returns null when the user object or ts is missing; a missing channel_url becomes an
         * empty string and a missing channel_type defaults to the group type value.
         */
        fun fromJson(context: SessionContext, obj: JsonObject): ReadStatus? {
            val user: User2 =
                obj.getJsonObjectOrNull("user")?.let { User2(context, it) } ?: return null
            val ts: Long = obj.getLongOrNull("ts") ?: return null
            val channelUrl: String = obj.getStringOr("channel_url", "")
            val channelType: String =
                obj.getStringOr("channel_type", RoomType.GROUP.value)

            return ReadStatus(user, ts, channelUrl, channelType)
        }
    }
}
