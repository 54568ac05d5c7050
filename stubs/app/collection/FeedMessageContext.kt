// A stand-in for a missing piece of the chat SDK copy (app.collection.FeedMessageContext), written from its callers
// (the message dispatchers, ChannelGroupHandler): what made a feed channel's message list change.
package app.collection

class FeedMessageContext internal constructor(collectionEventSource: CollectionEventSource) :
    BaseMessageContext(collectionEventSource) {
    override fun toString() = "FeedMessageContext() ${super.toString()}"
}
