/*
 * Collects group-channel event hooks on top of BaseChannelHandler, each open with an empty body,
 * so a subclass overrides just the events it handles. None of them is marked override; they are
 * new hooks, each receiving the affected GroupChannel.
 */
package app.handler

import user.Member
import user.User2
import channel.GroupChannel
import app.poll.events.PollUpdateEvent
import app.poll.events.PollVoteEvent

abstract class GroupChannelEventAdapter : BaseChannelHandler() {
    open fun onGroupChannelsChanged(channels: List<GroupChannel>) {
    }

    open fun onChannelHidden(channel: GroupChannel) {
    }

    open fun onChannelRemoved(channel: GroupChannel) {
    }

    open fun onDeliveryReceiptUpdated(channel: GroupChannel, timestamp: Long) {
    }

    open fun onPollUpdated(channel: GroupChannel, pollUpdateEvent: PollUpdateEvent) {
    }

    open fun onPollVoted(channel: GroupChannel, pollVoteEvent: PollVoteEvent) {
    }

    open fun onGroupChannelFrozen(channel: GroupChannel) {
    }

    open fun onGroupChannelUnfrozen(channel: GroupChannel) {
    }

    /**
     * The inviter may be null but the invitee may not; onUsersInvited below is a separate hook
     * that takes a list of invitees.
     */
    open fun onUserInvited(channel: GroupChannel, inviter: User2?, invitee: User2) {
    }

    open fun onUserJoined(channel: GroupChannel, user: User2) {
    }

    open fun onUserLeft(channel: GroupChannel, user: User2) {
    }

    /**
     * Muted and unmuted users arrive as id strings, not as User2 objects as in onUserJoined and
     * onUserLeft.
     */
    open fun onUsersMuted(channel: GroupChannel, mutedUserIds: List<String>) {
    }

    open fun onUsersUnmuted(channel: GroupChannel, unmutedUserIds: List<String>) {
    }

    open fun onUsersInvited(channel: GroupChannel, inviter: User2?, invitees: List<User2>) {
    }

    open fun onChannelRead(channel: GroupChannel) {
    }

    // Called by ChannelCacheManager's notifyGroupChannelHandlers (and overridden by BaseCollection's handler), with no
    // twin above.
    open fun onDeliveryStatusUpdated(channel: GroupChannel) {
    }

    open fun onPinnedMessageUpdated(channel: GroupChannel) {
    }

    open fun onReadStatusUpdated(channel: GroupChannel) {
    }

    open fun onTypingStatusUpdated(channel: GroupChannel) {
    }

    open fun onUnreadMemberStatusUpdated(channel: GroupChannel) {
    }

    /**
     * Receives only the poll's numeric id, unlike onPollUpdated and onPollVoted, which carry event
     * objects.
     */
    open fun onPollDeleted(channel: GroupChannel, pollId: Long) {
    }

    open fun onMemberUpdated(channel: GroupChannel, member: Member) {
    }
}
