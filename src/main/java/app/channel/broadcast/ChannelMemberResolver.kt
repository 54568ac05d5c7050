package app.channel.broadcast

import channel.GroupChannel
import channel.HiddenState
import user.Member
import user.MemberState

/**
 * A class that resolves member state for a new channel member.
 */
internal class ChannelMemberResolver(
    private val member: Member,
    private val manager: ChannelCacheManager,
    private val info: ChannelInfo
) : (GroupChannel) -> Member {

    override fun invoke(channel: GroupChannel): Member {
        val memberId = member.userId

        // A null current user gives a null id, which never equals memberId, so the own-state
        // updates below are skipped.
        val currentUserId = manager.context.currentUser?.userId

        // Update hidden state and invitation time if current user is included in the event
        if (currentUserId == memberId) {
            channel.hiddenState = HiddenState.UNHIDDEN;

            // A JOINED state is kept; any other state becomes INVITED.
            if (channel.myMemberState != MemberState.JOINED) {
                channel.myMemberState = MemberState.INVITED;
            }

            // Left unchanged when the event carries no invitation time.
            info.invitedAt?.toLong()?.let { invitedAt ->
                channel.invitedAt = invitedAt;
            }
        }

        // Manage channel member list based on channel type
        if (!channel.containsMember(memberId) && !channel.isSuper) {
            // Super channels never get members appended; for them only an already listed member is
            // updated.
            channel.addMember(member, info.ts);
        } else {
            // Update member state if already exists
            channel.findMember(memberId)?.let { memberInList ->
                if (memberInList.state == MemberState.NONE) {
                    // Only NONE is promoted; JOINED or INVITED members keep their state.
                    memberInList.state = MemberState.INVITED;
                }
            }
        }

        // Return updated member from channel or fallback to original member
        return channel.findMember(memberId) ?: member;
    }
}
