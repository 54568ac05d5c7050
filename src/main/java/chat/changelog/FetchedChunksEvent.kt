/*
 * Carries the message chunks fetched for a channel, together with the trigger that caused the
 * fetch.
 */
package chat.changelog

import app.sync2.MessageChunk
import channel.BaseChannel

internal class FetchedChunksEvent(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val fetchedChunks: List<MessageChunk>,
) : TriggeredChannelEvent(channel, trigger)
