/*
 * Applies a JSON payload to a channel's member state. A "members" array replaces the cached map
 * keyed by user id, and both counts are recomputed from it. Explicit "member_count" and
 * "joined_member_count" fields are read afterwards and override those computed counts.
 */
package channel

import app.util.getAsJsonObjectOrNull
import app.util.getIntOrNull
import app.util.getJsonArrayOrNull
import com.google.gson.JsonObject
import user.Member
import user.MemberState

internal class MembersUpdater(
    private val json: JsonObject,
    private val channel: GroupChannel
) : Function1<MutableMap<String, Member>, Unit?> {
    override fun invoke(p1: MutableMap<String, Member>): Unit? {
        json.getJsonArrayOrNull("members")?.let { jsonArray ->
            val members = jsonArray.mapNotNull { it.getAsJsonObjectOrNull() }
                .map { Member(channel.context, it) }

            channel.getCachedMembersOf().apply {
                clear()
                // Entries sharing a user id keep the last one, so three entries with two alike
                // leave a map of size 2.
                putAll(members.map { it.userId to it })
            }
            channel.setMemberCount(channel.getCachedMembersOf().size)

            // The joined member count may be not equal to size of members list of channel.
            val joinedMemberCount = channel.getCachedMembersOf().values.count { it.state == MemberState.JOINED }
            channel.setJoinedMemberCount(joinedMemberCount)
        }

        json.getIntOrNull("member_count")?.let { channel.setMemberCount(it) }
        // Yields null when "joined_member_count" is absent, otherwise the setter's Unit.
        return json.getIntOrNull("joined_member_count")?.let { channel.setJoinedMemberCount(it) }
    }
}
