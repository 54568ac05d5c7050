/*
 * Picks the messages of channel events whose change type went from pending or failed to succeeded,
 * keeping the events' order.
 */
package app.cache2

import channel.cache.ChannelEvent
import chat.message.BaseMessage

fun List<ChannelEvent>.collectCompleted(): List<BaseMessage> =
    filter {
        it.changeType in successStates
    }.map {
        it.message
    }

private val successStates = setOf(
    ChannelEvent.ChangeType.PENDING_TO_SUCCEEDED,
    ChannelEvent.ChangeType.FAILED_TO_SUCCEEDED
)
