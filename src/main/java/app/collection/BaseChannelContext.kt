/*
 * Pairs a collection event source with the channel event that caused it; the trace name and the
 * event flag both come from the source.
 */
package app.collection

sealed class BaseChannelContext (
        val collectionEventSource: CollectionEventSource,
        val eventDetail: ChannelEvent
) : ChannelContext {


    override val traceName: String get() = collectionEventSource.name

    /**
     * Open, so subclasses may override this flag.
     */
    open fun isFromEvent(): Boolean = collectionEventSource.isFromEvent

    override fun toString(): String {
        return "BaseChannelContext(collectionEventSource=$collectionEventSource, traceName='${traceName}', isFromEvent=${isFromEvent()})"
    }
}
