/*
 * Copies the map's member values into a new list, a snapshot taken at call time.
 */
package channel

import user.Member

internal object MemberListExtractor :
    Function1<MutableMap<String, Member>, List<Member>> {
    override fun invoke(p1: MutableMap<String, Member>): List<Member> {
        return p1.values.toList()
    }
}
