/*
 * Delivers the captured exception to a ChannelKeysListener through onKeysResult, with null as the
 * result.
 */
package app.collection

import app.handler.ChannelKeysListener
import exception.ChatException

internal class ErrorDispatcher(private val exception: ChatException) : (ChannelKeysListener) -> Unit {
    override fun invoke(handler: ChannelKeysListener) {
        handler.onKeysResult(null, exception)
    }
}
