/*
 * Bundles the channel, list params, starting point and optional handler needed to create a message
 * collection.
 */
package app.query2

import app.handler.GroupChannelHandlerRegistry
import channel.GroupChannel

/**
 * Holds the properties required to initialize a message collection of a [GroupChannel].
 */
public data class MessageCollectionCreateParams @JvmOverloads constructor(
        val channel: GroupChannel,
        val messageListParams: MessageListParams,
        val startingPoint: Long = Long.MAX_VALUE,
        val messageCollectionHandler: GroupChannelHandlerRegistry? = null
) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore it. Every
     * new instance, including copies, starts active.
     */
    internal var active = true

    override fun toString(): String {
        return "MessageCollectionCreateParams(" +
                "channel=$channel, " +
                "messageListParams=$messageListParams, " +
                "startingPoint=$startingPoint, " +
                "messageCollectionHandler=$messageCollectionHandler" +
                ")"
    }


}
