/*
 * Calls onCleared on whatever channel group listener it is applied to.
 */
package app.collection

import app.handler.ChannelGroupListener

internal object EventFinisher : (ChannelGroupListener<*, *, *>) -> Unit {
    override fun invoke(handler: ChannelGroupListener<*, *, *>) = handler.onCleared()
}
