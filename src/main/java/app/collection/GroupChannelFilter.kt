/*
 * Keeps only group channels whose isPublic flag is true.
 */
package app.collection

import channel.GroupChannel

internal object GroupChannelFilter : (GroupChannel) -> Boolean {
    override fun invoke(groupChannel: GroupChannel) = groupChannel.isPublic
}
