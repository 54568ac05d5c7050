/*
 * Asks for a sync from a timestamp, with loop and fetch-count limits.
 */
package chat.changelog

import channel.BaseChannel

internal class SyncRangeEvent(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val timestamp: Long,
    val loopCount: Int = 1,
    val maxFetchCount: Int = 1,
) : TriggeredChannelEvent(channel, trigger)
