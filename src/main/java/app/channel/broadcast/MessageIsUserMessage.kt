/*
 * Predicate that is true only for GroupChannelCollectionHandler instances; null yields false.
 */
package app.channel.broadcast

import app.collection.GroupChannelCollectionHandler

internal object MessageIsUserMessage : (Any?) -> Boolean {

    override fun invoke(o: Any?) = o is GroupChannelCollectionHandler
}
