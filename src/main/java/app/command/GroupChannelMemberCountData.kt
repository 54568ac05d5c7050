/*
 * Holds one group channel's count entry and reads the member counts from the raw JSON on every
 * access.
 */
package app.command

import app.util.getIntOr
import com.google.gson.JsonObject

data class GroupChannelMemberCountData(val obj: JsonObject, val channelUrl: String, val ts: Long) {
    /**
     * A missing count reads as 0, so zero and absent look the same.
     */
    val memberCount: Int get() = obj.getIntOr("member_count", 0)

    val joinedMemberCount: Int get() = obj.getIntOr("joined_member_count", 0)
}
