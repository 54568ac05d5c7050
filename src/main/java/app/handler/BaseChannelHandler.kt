package app.handler

import user.RestrictedUser
import chat.message.BaseMessage
import user.User2

/**
 * Base for channel event handlers.
 * Every callback except [onUpdated] for a message does nothing unless overridden.
 */
sealed class BaseChannelHandler {
    open fun onEntered(channel: channel.BaseChannel) { /* default no-op */ }
    open fun onChanged(channelUrl: String, channelType: channel.RoomType) { /* default no-op */ }
    open fun onLeft(channel: channel.BaseChannel) { /* default no-op */ }
    open fun onDeleted(channel: channel.BaseChannel) { /* default no-op */ }
    open fun onReceived(channel: channel.BaseChannel, message: BaseMessage) { /* default no-op */ }
    /**
     * There are three onDeleted overloads, and the arguments pick which one runs: none, a Long
     * message id, or a key list.
     */
    open fun onDeleted(channel: channel.BaseChannel, messageId: Long) { /* default no-op */ }
    /**
     * The class is sealed and this member is abstract. Direct subclasses must sit in this package
     * and module, and every concrete one must implement this. It overloads the metadata onUpdated,
     * and the type of the second argument decides which one is called.
     */
    abstract fun onUpdated(channel: channel.BaseChannel, message: BaseMessage)
    open fun onSent(channel: channel.BaseChannel, message: BaseMessage) { /* default no-op */ }
    open fun onCountersUpdated(channel: channel.BaseChannel, metaCounterMap: Map<String, Int>) { /* default no-op */ }
    open fun onCounterKeysDeleted(channel: channel.BaseChannel, keys: List<String>) { /* default no-op */ }
    open fun onCountersDeleted(channel: channel.BaseChannel, metaCounterMap: Map<String, Int>) { /* default no-op */ }
    open fun onUpdated(channel: channel.BaseChannel, metaDataMap: Map<String, String>) { /* default no-op */ }
    open fun onDeleted(channel: channel.BaseChannel, keys: List<String>) { /* default no-op */ }
    open fun onCreated(channel: channel.BaseChannel, metaDataMap: Map<String, String>) { /* default no-op */ }
    open fun onFrozen(channel: channel.BaseChannel) { /* default no-op */ }
    open fun onReactionUpdated(channel: channel.BaseChannel, reactionEvent: chat.message.ReactionEvent) { /* default no-op */ }
    open fun onThreadUpdated(channel: channel.BaseChannel, threadInfoUpdateEvent: chat.message.ThreadInfoUpdateEvent) { /* default no-op */ }
    open fun onUserBanned(channel: channel.BaseChannel, user: RestrictedUser) { /* default no-op */ }
    open fun onUserUnbanned(channel: channel.BaseChannel, user: User2) { /* default no-op */ }
    open fun onUserMuted(channel: channel.BaseChannel, user: User2) { /* default no-op */ }
    open fun onUserUnmuted(channel: channel.BaseChannel, user: User2) { /* default no-op */ }
    // Called by ChannelCacheManager's notifyHandlers and with no twin above.
    open fun onChannelChanged(channel: channel.BaseChannel) { /* default no-op */ }
    open fun onMentionReceived(channel: channel.BaseChannel, message: BaseMessage) { /* default no-op */ }
    open fun onOperatorUpdated(channel: channel.BaseChannel) { /* default no-op */ }
    open fun onChannelUnfrozen(channel: channel.BaseChannel) { /* default no-op */ }
    open fun onMetaCountersCreated(channel: channel.BaseChannel, metaCounterMap: Map<String, Int>) { /* default no-op */ }
}
