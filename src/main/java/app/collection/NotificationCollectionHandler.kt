/*
 * Keeps a feed channel's message collection in step with read events and connection changes.
 * Construction registers a channel-manager handler under a per-instance id, and unregisterHandlers
 * removes it by that id. Read events for this channel mark older cached messages READ, save them
 * and notify listeners. Channel updates forward to onMessageOffsetChanged, and non-internal
 * connect, disconnect and sync commands refresh through checkChanges2.
 */
package app.collection

import androidx.annotation.WorkerThread
import app.channel.broadcast.BaseChannelHandler
import app.channel.broadcast.ChannelEventListener
import app.channel.broadcast.ChannelCacheManager
import app.handler.ChannelGroupHandler
import app.query2.MessageListParams
import app.stats.StatSender
import app.sync2.MessageSender2
import app.url.Command
import channel.BaseChannel
import channel.FeedChannel
import channel.RoomType
import channel.cache.ChannelEvent as MessageUpsertResult
import chat.message.BaseMessage
import chat.message.NotificationStatus2
import connection.ConnectCommand
import connection.DisconnectCommand
import context.SessionContext
import eventdispatch.EventDispatcher
import exception.ChatException
import app.log.Logger2
import sync.SyncCommand

class NotificationCollectionHandler(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    messageManager: MessageSender2,
    statCollectorManager: StatSender,
    withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit,
    userId: String,
    channel: FeedChannel,
    params: MessageListParams,
    startingPoint: Long,
    reverse: Boolean
) : BaseMessageCollection<FeedChannel>(
    context,
    channelManager,
    statCollectorManager,
    messageManager,
    withEventDispatcher,
    userId,
    channel,
    params,
    startingPoint,
    reverse,
) {
    /**
     * identityHashCode gives each instance its own id, so adding and removing by id touches only
     * this collection's handler.
     */
    private val handlerId = "NOTIFICATION_COLLECTION_GROUP_CHANNEL_HANDLER_ID_${System.identityHashCode(this)}"

    /**
     * handlerId is declared above this block, so it is already set when registerHandlers reads it.
     * Placed below, the handler would register under null.
     */
    init {
        registerHandlers()
    }

    override fun registerHandlers() {
        super.registerHandlers()
        getChannelManager().addMessageHandler(
            handlerId,
            object : BaseChannelHandler(
                object : ChannelEventListener {
                    override fun onChannelEvent(upsertResult: MessageUpsertResult) {
                        // no-op
                    }

                    override fun onMessageEvent(canceledMessage: BaseMessage) {
                        // no-op
                    }

                    override fun onChannelUpdated(channel: BaseChannel) {
                        onMessageOffsetChanged(channel)
                    }

                    override fun onChannelMessageEvent(channel: BaseChannel, message: BaseMessage) {
                        // no-op
                    }
                }
            ) {
                // Read events from other channels are ignored. For this channel's url, every
                // cached message older than timestamp is marked READ.
                override fun onMessagesRead(channel: BaseChannel, timestamp: Long) {
                    if (isCurrentChannel(channel.url)) {
                        updateAllNotificationMessageStatusBefore(timestamp)
                    }
                }
            }
        )
    }

    override fun unregisterHandlers() {
        super.unregisterHandlers()
        Logger2.debug("unregister")
        getChannelManager().removeMessageHandler(true, handlerId)
    }

    val channel: FeedChannel
        get() = baseChannel

    fun refreshCollection() {
        checkChanges2()
    }

    /**
     * force is not used. The channel is looked up as a FEED room by the current url, and a result
     * of any other type makes the cast throw ClassCastException.
     */
    @WorkerThread
    @Throws(ChatException::class)
    override fun fetchChannel(force: Boolean): FeedChannel =
        getChannelManager().getChannel<BaseChannel>(RoomType.FEED, true, channel.url, false) as FeedChannel

    /**
     * Only a non-null handler is refused after disposal, so null can still be passed to clear the
     * handler.
     */
    fun setMessageCollectionHandler(handler: ChannelGroupHandler?) {
        if (handler != null && isDisposed()) {
            Logger2.warn("MessageCollectionHandler is not set because collection has been disposed")
            return
        }
        setMessageHandler(handler)
    }

    @WorkerThread
    private fun updateAllNotificationMessageStatusBefore(timestamp: Long) {
        Logger2.verbose(">> updateAllNotificationMessageStatusBefore(ts=$timestamp)")
        val messagesToUpdate = mutableListOf<BaseMessage>()
        cacheStore.filter(MessageOlderThanFilter(timestamp)).forEach { message ->
            if (message.notificationStatus != NotificationStatus2.READ) {
                BaseMessage.copy(message)?.apply {
                    notificationStatus = NotificationStatus2.READ
                }
            } else {
                null
            }?.let(messagesToUpdate::add)
        }
        // Nothing is saved or notified when no message changed.
        if (messagesToUpdate.isNotEmpty()) {
            cacheStore.save(messagesToUpdate)
            notifyMessagesUpdated(
                source = CollectionEventSource.EVENT_NOTIFICATION_MESSAGE_STATUS_UPDATED,
                messages = messagesToUpdate
            )
        }
    }

    /**
     * The base class handles each command first. Internal commands, and any other command type,
     * cause no refresh here.
     */
    override fun processCommand(command: Command) {
        super.processCommand(command)
        when (command) {
            is ConnectCommand -> {
                if (!command.internal) {
                    refreshCollection()
                }
            }
            is DisconnectCommand -> {
                if (!command.internal) {
                    refreshCollection()
                }
            }
            is SyncCommand -> {
                if (!command.internal) {
                    refreshCollection()
                }
            }
        }
    }
}
