// A stand-in for a missing piece of the chat SDK copy (app.collection.BaseMessageCollection), written from its callers
// (GroupChannelCollectionHandler, NotificationCollectionHandler, ChangelogNotifier, ChannelCacheManager): the message
// list of one channel. It loads the messages around its starting point, keeps them (cacheStore), applies the channel's
// message events and change logs to them, and tells its handler what was added, updated or removed.
package app.collection

import app.channel.broadcast.ChannelCacheManager
import app.handler.ChannelGroupListener
import app.log.Logger2
import app.message.request.MessageListSource
import app.query2.MessageListParams
import app.sendbird.TokenSource
import app.stats.StatSender
import app.sync2.MessageRepository
import app.sync2.MessageSender2
import app.util.Either
import app.util.ExecutorUtils
import app.util.ThreadPools
import channel.BaseChannel
import chat.message.BaseMessage
import chat.message.ReactionEvent
import chat.message.ThreadInfoUpdateEvent
import context.SessionContext
import eventdispatch.EventDispatcher
import exception.ChatException
import app.db.InitState
import java.util.concurrent.ExecutorService

abstract class BaseMessageCollection<T : BaseChannel>(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    statCollectorManager: StatSender,
    messageManager: MessageSender2,
    withEventDispatcher: (Function1<EventDispatcher, Unit>) -> Unit,
    userId: String,
    channel: T,
    val messageListParams: MessageListParams,
    val startingPoint: Long,
    active: Boolean,
) : BaseCollection(context, channelManager, statCollectorManager, withEventDispatcher, userId) {
    /** The channel of this list, as the latest event gave it. */
    var data: T = channel
        internal set
    val baseChannel: T get() = data

    internal val cacheManager = MessageRepository(context, channel, messageListParams, channelManager, messageManager)
    internal val cacheStore = MessageStore()

    /** The kept messages, as the channel cache manager reads them. */
    internal val messageCache: MessageStore get() = cacheStore

    /** Every change of the list runs here, one at a time. */
    val mainGate: ExecutorService = ThreadPools.newSinglePool("mc-m")
    var handler: ChannelGroupListener<*, *, *>? = null
        internal set

    @Volatile
    private var active: Boolean = active

    @Volatile
    private var syncEnabled: Boolean = true

    @Volatile
    private var changeLogToken: String? = null

    val eventHandler = CollectionEventHandler()

    /** Applies reaction and thread events to the kept messages. */
    inner class CollectionEventHandler {
        fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {
            if (!isCurrentChannel(channel.url)) return
            val message = cacheStore.getMessage(reactionEvent.messageId) ?: return
            if (message.applyReactionEvent(reactionEvent)) onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, channel, listOf(message))
        }

        fun onThreadUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
            if (!isCurrentChannel(channel.url)) return
            val message = cacheStore.getMessage(threadInfoUpdateEvent.messageId) ?: return
            if (message.applyThreadInfoUpdate(threadInfoUpdateEvent)) onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, channel, listOf(message))
        }
    }

    fun setMessageHandler(handler: ChannelGroupListener<*, *, *>?) {
        this.handler = handler
    }

    fun isCurrentChannel(channelUrl: String): Boolean = data.url == channelUrl

    /** Loads the messages around the starting point; the list is initialized once they are kept. */
    override fun start() {
        if (isDisposed() || getLifecycle().initializeStarted()) return
        setLifecycle(InitState.INITIALIZE_STARTED)
        ExecutorUtils.execute(mainGate) {
            try {
                val result = cacheManager.loadPreviousAndNextWithoutCache(startingPoint, true, MessageListSource.EXTERNAL_COLLECTION)
                val messages = result.messagesResult.messages.filter { messageListParams.matches(it) }
                cacheStore.save(messages)
                setLifecycle(InitState.INITIALIZED)
                notify(MessageSendDispatcher(data, CollectionEventSource.CHANNEL_CHANGELOG, messages), messages)
            } catch (e: ChatException) {
                Logger2.warn("message collection start failed: $e")
                setLifecycle(InitState.CREATED)
            }
        }
    }

    override fun setActive(active: Boolean) {
        this.active = active
        if (active && syncEnabled && isInitialized()) requestChangeLogs3()
    }

    override fun setSyncEnabled(syncEnabled: Boolean) {
        this.syncEnabled = syncEnabled
        if (syncEnabled && active && isInitialized()) checkChanges2()
    }

    /** Fetches what changed since the list was loaded and applies it. */
    fun checkChanges2() = requestChangeLogs3()

    open fun requestChangeLogs3() {
        cacheManager.requestMessageChangeLogs(
            object : TokenSource {
                override val token: String? get() = changeLogToken
                override val expiresAt: Long? get() = cacheStore.getMessages().maxOfOrNull { it.createdAt } ?: startingPoint
                override fun clear() {
                    changeLogToken = null
                }
            },
        ) { result ->
            if (result is Either.Left) ExecutorUtils.execute(mainGate) {
                val changes = result.value
                changeLogToken = changes.token
                val removed = changes.deletedMessageIds.mapNotNull { cacheStore.remove(it) }
                cacheStore.save(changes.updatedMessages)
                notify(MessageDeleteDispatcher(data, CollectionEventSource.CHANNEL_CHANGELOG, removed), removed)
                notify(MessageUpdateDispatcher(data, CollectionEventSource.CHANNEL_CHANGELOG, changes.updatedMessages), changes.updatedMessages)
            }
        }
    }

    abstract fun fetchChannel(refresh: Boolean): T

    fun onMessageCanceled(message: BaseMessage) {
        if (!isCurrentChannel(message.channelUrl)) return
        val removed = cacheStore.remove(message) ?: return
        notify(MessageDeleteDispatcher(data, CollectionEventSource.EVENT_MESSAGE_DELETED, listOf(removed)), listOf(removed))
    }

    fun onChannelMessageUpdated(channel: BaseChannel, message: BaseMessage) {
        if (!isCurrentChannel(channel.url) || !messageListParams.matches(message)) return
        cacheStore.save(listOf(message))
        onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, channel, listOf(message))
    }

    /** A message of this channel was put into the local cache: a sent or failed message is shown, an update replaces it. */
    fun onLocalMessageUpserted2(upsertResult: channel.cache.ChannelEvent) {
        val message = upsertResult.message
        if (!isCurrentChannel(message.channelUrl) || !messageListParams.matches(message)) return
        val isNew = cacheStore.getMessage(message) == null
        cacheStore.save(listOf(message))
        if (isNew) {
            notify(MessageSendDispatcher(data, CollectionEventSource.EVENT_MESSAGE_RECEIVED, listOf(message)), listOf(message))
        } else {
            onMessagesUpdated(CollectionEventSource.EVENT_MESSAGE_UPDATED, data, listOf(message))
        }
    }

    /** The channel changed (for example its message offset): the kept channel is replaced. */
    @Suppress("UNCHECKED_CAST")
    fun onMessageOffsetChanged(channel: BaseChannel) {
        if (!isCurrentChannel(channel.url)) return
        (channel as? T)?.let { data = it }
        onChannelEvent(CollectionEventSource.EVENT_CHANNEL_CHANGED, ChannelEvent.OnChannelChanged, channel)
    }

    override fun onChannelEvent(collectionEventSource: CollectionEventSource, eventDetail: ChannelEvent, channel: BaseChannel) {
        if (isCurrentChannel(channel.url)) handler?.let { MessageEventDispatcher(channel, collectionEventSource, eventDetail)(it) }
    }

    fun notifyChannelEvent(source: CollectionEventSource, event: ChannelEvent, channelUrl: String) {
        if (isCurrentChannel(channelUrl)) onChannelEvent(source, event, data)
    }

    fun notifyMessagesUpdated(source: CollectionEventSource, messages: List<BaseMessage>) =
        onMessagesUpdated(source, data, messages)

    override fun onMessagesUpdated(collectionEventSource: CollectionEventSource, channel: BaseChannel, messages: List<BaseMessage>) {
        notify(MessageUpdateDispatcher(channel, collectionEventSource, messages), messages)
    }

    private fun notify(dispatcher: (ChannelGroupListener<*, *, *>) -> Unit, messages: List<BaseMessage>) {
        if (messages.isEmpty()) return
        handler?.let(dispatcher)
    }

    override fun dispose(force: Boolean) {
        super.dispose(force)
        cacheManager.dispose()
        mainGate.shutdown()
    }

    /** The kept messages, oldest first. */
    internal class MessageStore {
        private val messages = mutableListOf<BaseMessage>()

        @Synchronized
        fun getMessages(): List<BaseMessage> = messages.toList()

        /** The ids of the kept messages' senders. */
        val senderUserIds: Set<String>
            @Synchronized get() = messages.mapNotNull { it.sender?.userId }.toSet()

        @Synchronized
        fun getMessage(messageId: Long): BaseMessage? = messages.firstOrNull { it.messageId == messageId }

        @Synchronized
        fun getMessage(message: BaseMessage): BaseMessage? = messages.firstOrNull { it == message }

        @Synchronized
        fun filter(predicate: (BaseMessage) -> Boolean): List<BaseMessage> = messages.filter(predicate)

        /** Puts [updated] in, each in place of an equal kept message. */
        @Synchronized
        fun save(updated: List<BaseMessage>) {
            updated.forEach { message ->
                messages.removeAll { it == message }
                messages.add(message)
            }
            messages.sortBy { it.createdAt }
        }

        @Synchronized
        fun remove(messageId: Long): BaseMessage? = getMessage(messageId)?.also { messages.remove(it) }

        @Synchronized
        fun remove(message: BaseMessage): BaseMessage? = getMessage(message)?.also { messages.remove(it) }
    }
}
