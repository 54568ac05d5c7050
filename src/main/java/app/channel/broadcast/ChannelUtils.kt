package app.channel.broadcast

import channel.BaseChannel
import channel.FeedChannel
import channel.GroupChannel
import chat.message.BaseMessage

/**
 * Determines if the given message is the latest message in the channel.
 *
 * @param message The message to evaluate.
 * @param channel The channel to use for comparison.
 * @return `true` if the message is the latest, otherwise `false`.
 */
internal fun isLatestMessage(message: BaseMessage, channel: GroupChannel): Boolean {
    return message.isLatestInChannel(channel)
}

/**
 * Updates the channel's last pinned message if the given message is newer.
 *
 * @param channel The channel to check for the current last pinned message.
 * @param message The message that is being evaluated.
 * @return `true` if the last pinned message was updated to the current message,
 * otherwise `false`.
 */
internal fun shouldUpdateLastMessage(channel: BaseChannel, message: BaseMessage): Boolean {
    return message.updateLastMessageIfNewer(channel)
}

/**
 * Checks if the given message is newer than the latest message in channel.
 *
 * @param message The message to compare.
 * @param channel The channel containing the last message.
 * @return `true` if the channel has no last message or the message is newer than it.
 */
internal fun BaseMessage.isAfterLastMessage(channel: GroupChannel): Boolean {
    val lastMessage = channel.lastMessage
    // Creation time must be strictly later; a message created at the same instant as the last one
    // gives false.
    return lastMessage == null || lastMessage.createdAt < createdAt
}

/**
 * Checks if this message is the latest in channel.
 *
 * @param channel The channel to check for the latest message.
 * @return `true` if this message is the latest in the channel.
 */
internal fun BaseMessage.isLatestInChannel(channel: GroupChannel): Boolean {
    val lastMessage = channel.lastMessage
    // Compares updatedAt, not createdAt. An equal updatedAt still counts as latest, and a message
    // from another channel never does.
    return lastMessage != null && channelUrl == lastMessage.channelUrl && updatedAt >= lastMessage.updatedAt
}

/**
 * Updates the channel's last pinned message if this message is newer.
 *
 * @param channel The channel to update if this message is newer.
 * @return `true` if the channel was updated.
 */
internal fun BaseMessage.updateLastMessageIfNewer(channel: BaseChannel): Boolean {
    // Feed channels never have their pinned message replaced.
    if (channel is FeedChannel) return false

    // With no current pinned message nothing is set and false is returned.
    val lastMessage = channel.latestPinnedMessage ?: return false
    // Only a strictly newer update replaces: 101 against 100 replaces, 100 against 100 does not.
    if (channelUrl == lastMessage.channelUrl && updatedAt > lastMessage.updatedAt) {
        channel.latestPinnedMessage = this
        return true
    }
    return false
}
