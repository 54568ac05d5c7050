/*
 * Names the channel event behind a change as a closed set. Events without data are singleton
 * objects. Events with data are data classes that hold the affected users, message, metadata or
 * counters. Because the class is sealed, a when over it can be exhaustive without an else branch.
 * Data-class cases compare by value.
 */
package app.collection

import chat.message.BaseMessage
import user.RestrictedUser
import user.User2

sealed class ChannelEvent {
    /** No particular event: a change that came from a change-log sync. */
    object Default : ChannelEvent()
    /**
     * Each object has exactly one instance, so a handler can match it by identity and it carries
     * no payload.
     */
    object OnChannelChanged : ChannelEvent()
    object OnChannelDeleted : ChannelEvent()
    object OnChannelFrozen : ChannelEvent()
    object OnChannelUnfrozen : ChannelEvent()
    object OnChannelHidden : ChannelEvent()
    object OnChannelMemberCountChanged : ChannelEvent()
    object OnChannelUnhidden : ChannelEvent()
    object OnDeliveryStatusUpdated : ChannelEvent()
    object OnReadStatusUpdated : ChannelEvent()
    object OnTypingStatusUpdated : ChannelEvent()
    object OnOperatorUpdated : ChannelEvent()
    object OnPinnedMessageUpdated : ChannelEvent()
    object OnMessagesCleared : ChannelEvent()
    object OnReactionsUpdated : ChannelEvent()
    object OnThreadInfoUpdated : ChannelEvent()
    /**
     * The user ids are kept exactly as passed in, including an empty list or duplicates.
     */
    data class OnUserMarkedRead(val userIds: List<String>): ChannelEvent()
    data class OnUserMarkedUnread(val userIds: List<String>): ChannelEvent()
    data class OnMentionReceived(val message: BaseMessage): ChannelEvent()
    data class OnUserMuted(val restrictedUser: RestrictedUser): ChannelEvent()
    data class OnUserUnmuted(val user: User2): ChannelEvent()
    data class OnUserBanned(val restrictedUser: RestrictedUser): ChannelEvent()
    data class OnUserUnbanned(val user: User2): ChannelEvent()
    /**
     * Metadata values are strings, while the meta counters below hold Int values.
     */
    data class OnMetaDataCreated(val metaDataMap: Map<String, String>): ChannelEvent()
    data class OnMetaDataUpdated(val metaDataMap: Map<String, String>): ChannelEvent()
    /**
     * Deletions carry only the removed keys, not the old values.
     */
    data class OnMetaDataDeleted(val keys: List<String>): ChannelEvent()
    data class OnMetaCountersCreated(val metaCounterMap: Map<String, Int>): ChannelEvent()
    data class OnMetaCountersUpdated(val metaCounterMap: Map<String, Int>): ChannelEvent()
    data class OnMetaCountersDeleted(val keys: List<String>): ChannelEvent()
    /**
     * The inviter is nullable, so handlers must allow an invitation with no inviter. Invitees is a
     * list, unlike the single invitee on decline.
     */
    data class OnUserReceivedInvitation(val inviter: User2?, val invitees: List<User2>) : ChannelEvent()
    data class OnUserDeclinedInvitation(val inviter: User2?, val invitee: User2) : ChannelEvent()
    data class OnUserJoined(val user: User2) : ChannelEvent()
    data class OnUserLeft(val user: User2) : ChannelEvent()
}
