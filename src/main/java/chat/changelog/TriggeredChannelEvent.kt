/*
 * Shared base for channel sync events, holding channel and trigger.
 */
package chat.changelog

import channel.BaseChannel

sealed class TriggeredChannelEvent(val channel: BaseChannel, val trigger: SyncTrigger)
