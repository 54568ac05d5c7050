/*
 * Group channel form of BaseChannelContext; the only thing it adds is a prefixed toString.
 */
package app.collection

class GroupChannelContext(
    collectionEventSource: CollectionEventSource,
    eventDetail: ChannelEvent
) : BaseChannelContext(
    collectionEventSource,
    eventDetail
) {
    override fun toString(): String {
        return "GroupChannelContext() ${super.toString()}"
    }
}
