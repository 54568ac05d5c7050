/*
 * Gives each BaseChannelHandler callback shown here an empty body, so a subclass overrides only
 * the channel events it cares about and inherits no-ops for the rest. It also adds one open hook
 * of its own for feed channels.
 */
package app.handler

import user.RestrictedUser
import user.User2
import channel.BaseChannel
import channel.FeedChannel
import chat.message.ReactionEvent
import chat.message.ThreadInfoUpdateEvent

abstract class ChannelEventAdapter : BaseChannelHandler() {

    override fun onLeft(channel: BaseChannel) {
    }

    override fun onDeleted(channel: BaseChannel) {
    }

    override fun onCountersUpdated(channel: BaseChannel, metaCounterMap: Map<String, Int>) {
    }

    /**
     * Overloads the single-argument onDeleted above, and Kotlin picks between them by parameter
     * list, so overriding one does not cover the other.
     */
    override fun onDeleted(channel: BaseChannel, keys: List<String>) {
    }

    override fun onCountersDeleted(channel: BaseChannel, metaCounterMap: Map<String, Int>) {
    }

    override fun onUpdated(channel: BaseChannel, metaDataMap: Map<String, String>) {
    }

    /**
     * Takes bare keys, unlike onCountersDeleted above, which receives a key-to-count map.
     */
    override fun onCounterKeysDeleted(channel: BaseChannel, keys: List<String>) {
    }

    override fun onCreated(channel: BaseChannel, metaDataMap: Map<String, String>) {
    }

    override fun onFrozen(channel: BaseChannel) {
    }

    override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {
    }

    override fun onThreadUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
    }

    override fun onUserBanned(channel: BaseChannel, restrictedUser: RestrictedUser) {
    }

    override fun onUserUnbanned(channel: BaseChannel, user: User2) {
    }

    override fun onUserMuted(channel: BaseChannel, user: User2) {
    }

    override fun onUserUnmuted(channel: BaseChannel, user: User2) {
    }
    
    /**
     * The read status of a feed channel changed (ChannelCacheManager's notifyConnectionHandlers).
     * A new open hook, not an override of BaseChannelHandler.
     */
    open fun onReadStatusUpdated(channel: FeedChannel) {
    }
}
