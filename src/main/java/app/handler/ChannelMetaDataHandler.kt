/*
 * All three callbacks are abstract and each carries a GroupChannelContext: fetched channels,
 * updated channels, deleted metadata keys.
 */
package app.handler

import app.collection.GroupChannelContext
import channel.GroupChannel

interface ChannelMetaDataHandler {
    fun onChannelsFetched(context: GroupChannelContext, channels: List<GroupChannel>)
    fun onMetaDataKeysDeleted(context: GroupChannelContext, keys: List<String>)
    fun onChannelsUpdated(context: GroupChannelContext, channels: List<GroupChannel>)
}
