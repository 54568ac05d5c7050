/*
 * Ignores its argument and reports a changelog event (CHANNEL_CHANGELOG, ChannelEvent.Default) for
 * the captured channel's url to the captured collection.
 */
package app.collection

import channel.GroupChannel

internal class ChangelogNotifier(
    private val collection: BaseMessageCollection<*>,
    private val channel: GroupChannel
) : (BaseMessageCollection<*>) -> Unit {
    override fun invoke(handler: BaseMessageCollection<*>) {
        collection.notifyChannelEvent(
            CollectionEventSource.CHANNEL_CHANGELOG,
            ChannelEvent.Default,
            channel.url
        )
    }
}
