/*
 * Message collection for one group channel that also keeps the poll data of cached messages
 * current. On construction it registers a channel-manager listener under a per-instance id and
 * loads the last poll changelog token from LocalCachePrefs. The listener passes message, channel,
 * reaction and thread events to base-class handlers and runs poll update and vote events on
 * mainGate. Each changelog request also asks for poll changelogs, stores the returned token and
 * reports the messages whose poll changed. The poll token lives both in memory and in preferences,
 * keyed by channel url.
 */
package app.collection

import androidx.annotation.WorkerThread
import app.cache3.LocalCachePrefs
import app.channel.broadcast.ChannelCacheManager
import app.channel.broadcast.ChannelEventListener
import app.channel.broadcast.GroupChannelHandler
import app.handler.GroupChannelHandlerRegistry
import app.log.Logger2
import app.poll.events.PollUpdateEvent
import app.poll.events.PollVoteEvent
import app.query2.MessageCollectionCreateParams
import app.stats.StatSender
import app.sync2.MessageSender2
import app.sendbird.TokenSource
import app.util.Either
import app.util.ExecutorUtils
import channel.BaseChannel
import channel.GroupChannel
import channel.RoomType
import channel.cache.ChannelEvent
import chat.changelog.PollChangeLogsResult
import chat.message.BaseMessage
import chat.message.ReactionEvent
import chat.message.ThreadInfoUpdateEvent
import chat.message.UserMessage
import context.SessionContext
import eventdispatch.EventDispatcher
import exception.ChatException

/**
 * Message collection of a single group channel that also keeps the polls of its messages in sync.
 */
class GroupChannelCollectionHandler(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    messageManager: MessageSender2,
    statCollectorManager: StatSender,
    withEventDispatcher: (Function1<EventDispatcher, Unit>) -> Unit,
    userId: String,
    channel: GroupChannel,
    createParams: MessageCollectionCreateParams,
) : BaseMessageCollection<GroupChannel>(
    context,
    channelManager,
    statCollectorManager,
    messageManager,
    withEventDispatcher,
    userId,
    channel,
    createParams.messageListParams,
    createParams.startingPoint,
    createParams.active
) {

    /**
     * identityHashCode ties the id to this instance, so registerHandlers and unregisterHandlers
     * add and remove only this collection's handler.
     */
    private val handlerId = "MESSAGE_COLLECTION_GROUP_CHANNEL_HANDLER_ID_${System.identityHashCode(this)}"
    
    /**
     * The token key depends only on the channel url, so every collection on the same channel reads
     * and writes the same stored token.
     */
    private val pollTokenKey = "LAST_SYNCED_POLL_TOKEN_${getChannel().url}"
    private var pollToken: String? = null

    /**
     * Runs after handlerId and pollTokenKey are initialized, since Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        registerHandlers()

        // Going through setPollToken also writes the loaded value back, or removes the key when
        // the loaded value is null.
        setPollToken(LocalCachePrefs.getString(pollTokenKey))
    }

    /**
     * Adds a group channel handler on top of the base registrations, keyed by handlerId so
     * unregisterHandlers can remove exactly this one.
     */
    override fun registerHandlers() {
        super.registerHandlers()

        getChannelManager().addMessageHandler(handlerId, object : GroupChannelHandler(
            object : ChannelEventListener {
                override fun onMessageEvent(canceledMessage: BaseMessage) {
                    onMessageCanceled(canceledMessage)
                }

                override fun onChannelMessageEvent(channel: BaseChannel, message: BaseMessage) {
                    onChannelMessageUpdated(channel, message)
                }

                override fun onChannelEvent(upsertResult: ChannelEvent) {
                    onLocalMessageUpserted2(upsertResult)
                }

                override fun onChannelUpdated(channel: BaseChannel) {
                    onMessageOffsetChanged(channel)
                }

            }
        ) {
            // Received messages are ignored by this handler.
            override fun onReceived(channel: BaseChannel, message: BaseMessage) {}
            override fun onReactionUpdated(channel: BaseChannel, reactionEvent: ReactionEvent) {
                eventHandler.onReactionUpdated(channel, reactionEvent)
            }

            override fun onThreadUpdated(channel: BaseChannel, threadInfoUpdateEvent: ThreadInfoUpdateEvent) {
                eventHandler.onThreadUpdated(channel, threadInfoUpdateEvent)
            }

            // Poll events go through handlePollUpdate and handlePollVote, which drop events for
            // other channels or before initialization.
            override fun onPollUpdated(channel: GroupChannel, pollUpdateEvent: PollUpdateEvent) {
                handlePollUpdate(channel, pollUpdateEvent)
            }

            override fun onPollVoted(channel: GroupChannel, pollVoteEvent: PollVoteEvent) {
                handlePollVote(channel, pollVoteEvent)
            }
        })
    }

    override fun unregisterHandlers() {
        super.unregisterHandlers()

        Logger2.debug("unregister")
        // Removes the handler added in registerHandlers under the same id.
        getChannelManager().removeMessageHandler(true, handlerId)
    }

    /**
     * Runs the base changelog request, then a poll changelog request whose TokenSource reads this
     * collection's poll token and can clear it.
     */
    override fun requestChangeLogs3() {
        super.requestChangeLogs3()

        cacheManager.requestPollChangeLogs(
            object : TokenSource {
                override val token: String?
                    get() = this@GroupChannelCollectionHandler.getPollToken()

                // Clearing goes through setPollToken, so the stored preference entry is removed as
                // well.
                override fun clear() {
                    this@GroupChannelCollectionHandler.setPollToken(null)
                }

                // The smallest poll updatedAt among cached messages; for example, polls updated at
                // 500 and 300 give 300. Returns null when no cached message has a poll.
                override val expiresAt: Long?
                    get() {
                        val minPollUpdatedAt =
                            cacheStore.getMessages().mapNotNull { it.poll?.updatedAt }.minOrNull()
                        if (minPollUpdatedAt != null) {
                            Logger2.debug("minPollUpdatedAt=$minPollUpdatedAt")
                            return minPollUpdatedAt
                        }
                        return null
                    }
            },
            {
                handlePollChangelog(it)
            }
        )
    }

    /**
     * A Left result carries the changelog: its token is stored first, then each poll change is
     * applied to the cached message with that id. A Right result is ignored and leaves the token
     * unchanged.
     */
    private fun handlePollChangelog(result: Either<PollChangeLogsResult, *>) {
        when (result) {
            is Either.Left -> {
                setPollToken(result.value.token)
                // Changes for messages missing from cacheStore, and changes whose applyPoll
                // returns false, are dropped by mapNotNull and takeIf.
                val updatedPolls = result.value.updatedPolls.mapNotNull { pollChange ->
                    cacheStore.getMessage(pollChange.messageId)?.takeIf { msg ->
                        msg.applyPoll(pollChange)
                    }
                }

                // Called even when no poll changed, in which case the list is empty.
                notifyMessagesUpdated(CollectionEventSource.POLL_CHANGELOG, updatedPolls)
            }
            is Either.Right -> {

            }
        }
    }

    /**
     * data is the channel held by the base collection.
     */
    fun getChannel(): GroupChannel {
        return data
    }

    fun getPollToken(): String? {
        return pollToken
    }

    /**
     * Events that pass the checks run on mainGate, so poll changes to cached messages are applied
     * on that executor.
     */
    private fun handlePollUpdate(channel: GroupChannel, event: PollUpdateEvent) {
        if (!isCurrentChannel(channel.url)) return
        if (!isInitialized()) return
        ExecutorUtils.execute(mainGate) {
            applyPollUpdate(this, event, channel)
        }
    }

    private fun handlePollVote(channel: GroupChannel, event: PollVoteEvent) {
        if (!isCurrentChannel(channel.url)) return
        if (!isInitialized()) return
        ExecutorUtils.execute(mainGate) {
            applyPollVote(this, event, channel)
        }
    }

    /**
     * Requests the group channel for this collection's url and passes refresh through; the as cast
     * throws ClassCastException if another channel type comes back.
     */
    @WorkerThread
    @Throws(ChatException::class)
    override fun fetchChannel(refresh: Boolean): GroupChannel {
        return getChannelManager().getChannel(RoomType.GROUP, true, getChannel().url, false, refresh) as GroupChannel
    }

    /**
     * Keeps the in-memory token and the preference entry in step: null removes the entry, and any
     * other value overwrites it.
     */
    fun setPollToken(pollToken: String?) {
        this.pollToken = pollToken
        if (pollToken == null) {
            LocalCachePrefs.remove3(pollTokenKey)
        } else {
            LocalCachePrefs.putString(pollTokenKey, pollToken)
        }
    }

    /**
     * A non-null handler is refused once the collection is disposed; null is always accepted, so a
     * handler can still be cleared after disposal.
     */
    fun setCollectionHandler(handler: GroupChannelHandlerRegistry?) {
        if (handler != null && isDisposed()) {
            Logger2.warn("MessageCollectionHandler is not set because collection has been disposed")
            return
        }
        this.handler = handler
    }

    companion object
}

/**
 * Continues only for a cached UserMessage that has a poll, and reports the message as updated only
 * when applyUpdateEvent returns true.
 */
private fun applyPollUpdate(
    handler: GroupChannelCollectionHandler,
    event: PollUpdateEvent,
    channel: GroupChannel
) {
    val message = handler.cacheStore.getMessage(event.messageId) ?: return
    val userMessage = message as? UserMessage ?: return
    val poll = userMessage.poll ?: return
    if (poll.applyUpdateEvent(event)) {
        handler.onMessagesUpdated(CollectionEventSource.EVENT_POLL_UPDATED, channel, listOf(userMessage))
    }
}

/**
 * Same lookup as applyPollUpdate, but applies a vote event and reports it with EVENT_POLL_VOTED.
 */
private fun applyPollVote(
    handler: GroupChannelCollectionHandler,
    event: PollVoteEvent,
    channel: GroupChannel
) {
    val message = handler.cacheStore.getMessage(event.messageId) ?: return
    val userMessage = message as? UserMessage ?: return
    val poll = userMessage.poll ?: return
    if (poll.applyVoteEvent(event)) {
        handler.onMessagesUpdated(CollectionEventSource.EVENT_POLL_VOTED, channel, listOf(userMessage))
    }
}
