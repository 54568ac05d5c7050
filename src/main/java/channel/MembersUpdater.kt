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
        getJsonArrayOrNull(json, "members")?.let { jsonArray ->
            val members = jsonArray.mapNotNull { getAsJsonObjectOrNull(it) }
                .map { Member(channel.getContext(), it) }

            // The members array replaces the whole cache. Non-object elements are skipped, and for
            // a duplicate user id the later entry wins.
            channel.getCachedMembersOf().apply {
                clear()
                putAll(members.map { it.getUserId() to it })
            }
            channel.setMemberCount(channel.getCachedMembersOf().size)

            // The joined member count may be not equal to size of members list of channel.
            val joinedMemberCount = channel.getCachedMembersOf().values.count { it.getState() == MemberState.JOINED }
            channel.setJoinedMemberCount(joinedMemberCount)
        }

        // Explicit counts from the payload are applied last, so they override the counts derived
        // from the members list.
        getIntOrNull(json, "member_count")?.let { channel.setMemberCount(it) }
        return getIntOrNull(json, "joined_member_count")?.let { channel.setJoinedMemberCount(it) }
    }
}
