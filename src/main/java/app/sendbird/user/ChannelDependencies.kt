/*
 * Carries the session context and the channel cache manager together as one value.
 */
package app.sendbird.user

import app.channel.broadcast.ChannelCacheManager
import context.SessionContext

internal class ChannelDependencies(
    val context: SessionContext,
    val channelManager: ChannelCacheManager
)
