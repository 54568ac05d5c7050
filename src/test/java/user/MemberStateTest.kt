/*
 * Checks MemberState.matches by passing every member state through each invitation filter and
 * comparing the kept set with the expected one.
 */
package user

import chat.query.ChannelInvitationFilter
import org.junit.Assert.assertEquals
import org.junit.Test

class MemberStateTest {
    @Test
    fun invitationFilterKeepsTheStatesTheCacheQueryKeeps() {
        // ALL keeps every state; JOINED only joined; the three invitation filters only invited.
        val expected = mapOf(
            ChannelInvitationFilter.ALL to MemberState.entries.toSet(),
            ChannelInvitationFilter.JOINED to setOf(MemberState.JOINED),
            ChannelInvitationFilter.INVITED to setOf(MemberState.INVITED),
            ChannelInvitationFilter.INVITED_BY_FRIEND to setOf(MemberState.INVITED),
            ChannelInvitationFilter.INVITED_BY_NON_FRIEND to setOf(MemberState.INVITED),
        )
        // The filter's name is the assertion message, so a failure names the filter that kept the
        // wrong states.
        expected.forEach { (filter, states) ->
            assertEquals(filter.name, states, MemberState.entries.filter { it.matches(filter) }.toSet())
        }
    }
}
