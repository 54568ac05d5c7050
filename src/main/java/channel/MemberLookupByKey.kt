/*
 * Looks up a member by key in the channel's cached member map, giving null when the key is null or
 * absent.
 */
package channel

import user.Member

internal class MemberLookupByKey(
    private val key: String?,
    private val channel: GroupChannel
) : Function1<MutableMap<String, Member>, Member?> {
    override fun invoke(p1: MutableMap<String, Member>): Member? {
        return if (key != null) channel.getCachedMembersOf()[key] else null
    }
}
