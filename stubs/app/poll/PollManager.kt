// A stand-in for a missing piece of the chat SDK copy (app.poll.PollManager), written from its callers (ChannelCacheManager
// makes one, Poll keeps it): the polls' owner of the session. No file of the tree calls a member of it.
package app.poll

import app.channel.broadcast.ChannelCacheManager
import app.network.ServiceClient
import context.SessionContext

class PollManager(
    val context: SessionContext,
    val requestQueue: ServiceClient,
    val channelManager: ChannelCacheManager,
)
