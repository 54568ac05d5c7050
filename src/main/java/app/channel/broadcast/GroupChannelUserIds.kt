/*
 * Selects the sender user IDs held in a collection handler's cache store.
 */
package app.channel.broadcast

import app.collection.GroupChannelCollectionHandler

internal object GroupChannelUserIds : (GroupChannelCollectionHandler) -> Set<String> {

    override fun invoke(it: GroupChannelCollectionHandler) = it.cacheStore.senderUserIds
}
