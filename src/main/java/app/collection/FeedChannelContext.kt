/*
 * A concrete channel context that can be built only inside its module and puts its own name before
 * the base string form.
 */
package app.collection

class FeedChannelContext internal constructor(
    collectionEventSource: CollectionEventSource,
    eventDetail: ChannelEvent
) : BaseChannelContext(collectionEventSource, eventDetail) {

    override fun toString(): String {
        return "FeedChannelContext() ${super.toString()}"
    }

}
