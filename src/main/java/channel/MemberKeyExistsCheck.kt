/*
 * Gives true only when the key is non-null and names an entry in the channel's cached member map;
 * a null key gives false.
 */
package channel

import user.Member

internal class MemberKeyExistsCheck(
    private val key: String?,
    private val channel: GroupChannel
) : Function1<MutableMap<String, Member>, Boolean> {
    override fun invoke(p1: MutableMap<String, Member>): Boolean {
        return key != null && channel.getCachedMembersOf().containsKey(key)
    }
}
