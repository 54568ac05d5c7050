/*
 * Base context for collection events. traceName and isFromEvent both read from the event source,
 * and subclasses may override isFromEvent.
 */
package app.collection

sealed class BaseMessageContext(val collectionEventSource: CollectionEventSource) : ChannelContext {
    override val traceName: String
        get() = collectionEventSource.name

    open val isFromEvent: Boolean
        get() = collectionEventSource.isFromEvent

    override fun toString() =
        "BaseMessageContext(collectionEventSource=$collectionEventSource, traceName='$traceName', isFromEvent=$isFromEvent)"
}
