/*
 * Adapts a two-argument function call into a group channel result callback, passing channel and
 * exception unchanged to the optional handler.
 */
package channel

import app.cache2.runWithStackTrace
import app.handler.GroupChannelResultHandler
import exception.SdkException

internal class ChannelResultDispatcher(
    private val handler: GroupChannelResultHandler?
) : Function2<GroupChannel?, SdkException?, Unit> {
    override fun invoke(p1: GroupChannel?, p2: SdkException?) {
        runWithStackTrace(handler) {
            it.onGroupChannelResult(p1, p2)
        }
    }
}
