/*
 * Receives a channel after it is inserted or after it is updated.
 */
package channel.cache

import channel.BaseChannel

interface ChannelObserver {
    fun onChannelInserted(channel: BaseChannel)
    fun onChannelUpdated(channel: BaseChannel)
}
