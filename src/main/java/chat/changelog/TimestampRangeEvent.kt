/*
 * Names a channel's start and end timestamps for a trigger.
 */
package chat.changelog

import channel.BaseChannel

internal class TimestampRangeEvent(
    channel: BaseChannel,
    trigger: SyncTrigger,
    val startTs: Long,
    val endTs: Long,
) : TriggeredChannelEvent(channel, trigger)
