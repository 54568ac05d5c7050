/*
 * Hands each listener callback it receives to the cache manager's notifyAllMessageHandlers.
 */
package app.channel.broadcast

internal class ForwardCallbackLambda(private val manager: ChannelCacheManager) : (((ChannelEventListener) -> Unit)) -> Unit {

    override fun invoke(it: ((ChannelEventListener) -> Unit)) {
        manager.notifyAllMessageHandlers(it)
    }
}
