/*
 * Wraps a GroupChannel built from the same JSON and presents it as a feed channel: name, URL,
 * creation time, role and last-read state are read from and written to that inner groupChannel,
 * while the category filter flag and notification categories live here. updateFromJson refreshes
 * the inner channel first, then the feed-only fields, then compares myLastRead with a private
 * snapshot to decide whether to report a read update on a background pool. markAsReadWithBroadcast
 * sends a read request, applies the returned timestamp, clears unread counts and notifies
 * connection handlers. The companion loads a feed channel by URL on the cache manager's worker
 * executor.
 */
package channel

import androidx.annotation.VisibleForTesting
import androidx.annotation.WorkerThread
import app.channel.MarkAsReadRequest
import app.channel.broadcast.ChannelCacheManager
import app.chat.main.SendbirdChat
import app.collection.NotificationCollectionHandler
import app.handler.ChannelCreateListener
import app.handler.ChannelGroupHandler
import app.handler.ResultCallback
import app.query2.MessageListParams
import app.sync2.MessageSender2
import app.util.ExecutorUtils
import app.util.Milliseconds
import app.util.Response2
import app.util.ThreadPools
import app.util.getBooleanOr
import app.util.getJsonObjectListOr
import app.util.getLongOrNull
import app.util.toJsonArray
import chat.message.BaseMessage
import com.google.gson.JsonObject
import app.cache2.runWithStackTrace
import context.SessionContext
import exception.ChatException
import exception.InvalidArgumentsException
import java.util.concurrent.Callable
import app.log.Logger2
import user.User2

/**
 * Handle `channel_type: feed`
 *
 */
class FeedChannel(
    context: SessionContext,
    channelManager: ChannelCacheManager,
    messageManager: MessageSender2,
    obj: JsonObject
) : BaseChannel(context, messageManager, channelManager, obj) {
    /**
     * Overwritten from is_category_filter_enabled on every updateFromJson, so local changes last
     * only until the next update.
     */
    var isCategoryFilterEnabled = false
    /**
     * Built from the same JSON as this object; every delegated property below reads and writes
     * this instance.
     */
    val groupChannel: GroupChannel = GroupChannel(context, channelManager, messageManager, obj)

    override var createdAt: Long
        get() = groupChannel.createdAt
        set(createdAt) {
            groupChannel.createdAt = Milliseconds.raw(createdAt).value
        }
    override var name: String
        get() = groupChannel.name
        set(name) {
            groupChannel.name = name
        }
    override val myRole: OperatorMode
        get() = groupChannel.myRole

    override var url: String
        get() = groupChannel.url
        set(url) {
            groupChannel.url = url
        }
    /**
     * Declared before the init block, so it is still 0 during the first updateFromJson and that
     * first load never triggers a read notification.
     */
    private var myLastReadSnapshot: Long = 0
    var categories: List<NotificationFilter> = emptyList()
        private set

    /**
     * Re-applies the constructor JSON so the feed-only fields and the last-read snapshot are
     * filled in.
     */
    init {
        updateFromJson(obj, true)
    }

    val myLastRead: Long
        get() = groupChannel.myLastRead

    val isLabelEnabled: Boolean
        get() = groupChannel.isTemplateLabelEnabled

    @Synchronized
    override fun toJson(obj: JsonObject): JsonObject {
        // The inner channel writes its fields first; channel_type is set afterwards so that
        // whatever type it wrote is replaced with feed.
        groupChannel.toJson(obj)
        obj.addProperty("channel_type", RoomType.FEED.value)
        obj.addProperty("is_category_filter_enabled", isCategoryFilterEnabled)
        obj.add("categories", categories.map { t -> t.toJson() }.toJsonArray())

        return obj
    }

    override fun updateFromJson(obj: JsonObject, isConnected: Boolean) {
        // The inner channel must be updated first, because myLastRead below is read from it.
        groupChannel.updateFromJson(obj, isConnected)

        // A missing flag means category filtering is off.
        isCategoryFilterEnabled = obj.getBooleanOr("is_category_filter_enabled", false)
        // A missing categories key gives an empty list; any entry whose NotificationFilter
        // construction throws ChatException is dropped instead of failing the whole update.
        categories = obj.getJsonObjectListOr("categories", emptyList())
            .mapNotNull {
                try {
                    NotificationFilter(it)
                } catch (e: ChatException) {
                    null
                }
            }

        val prevMyLastRead = myLastReadSnapshot
        // Fires only when a previous snapshot exists and myLastRead moved forward: snapshot 1000
        // and new value 1500 fires; snapshot 0 or a move from 1500 back to 1200 does not.
        val isMyLastReadUpdated = prevMyLastRead != 0L && prevMyLastRead < myLastRead
        myLastReadSnapshot = myLastRead

        if (isMyLastReadUpdated) {
            // Dispatched to ThreadPools under the name "ntf-mlr" because notifyMyLastReadUpdated2
            // is marked for worker threads.
            ExecutorUtils.runNamed(ThreadPools, "ntf-mlr") { notifyMyLastReadUpdated2() }
        }
    }

    fun getMessageList(
        messageListParams: MessageListParams,
        ts: Long,
        handler: ChannelGroupHandler?
    ): NotificationCollectionHandler {
        // Creates a notification collection for this channel through the chat main instance,
        // starting at ts with the given handler, which may be null.
        return SendbirdChat.getChatMainInstance()
            .createNotificationCollection(
                this,
                messageListParams.copyWith(),
                ts,
                handler,
                true
            )
    }

    /**
     * Uses a fixed limit of 30, so a list of 31 messages is rejected without recording anything.
     */
    fun logImpressions(messages: List<BaseMessage>) = logImpressionsWithLimit(messages, 30)

    @VisibleForTesting
    fun logImpressionsWithLimit(
        messages: List<BaseMessage>,
        limit: Int
    ): Boolean {
        // Exactly limit messages still pass; one more logs a warning and returns false.
        if (messages.size > limit) {
            Logger2.warn("Impression log count is limited to $limit")
            return false
        }

        val manager = channelManager
        // The limit counts every message, but only feed messages are recorded: 30 messages of
        // which 10 are group messages pass the check and 20 are appended.
        val feedMessages = messages.filter { it: BaseMessage -> it.channelType == RoomType.FEED }
        return manager.appendImpressionStat("viewed", feedMessages)
    }

    /**
     * Calls without broadcast, so listeners are notified only when the unread count was above
     * zero.
     */
    fun markAsRead2(callback: ResultCallback?) {
        markAsReadWithBroadcast(false, callback)
    }

    override fun toString(): String {
        return "FeedChannel(groupChannel=$groupChannel) ${super.toString()}, isCategoryFilterEnabled=$isCategoryFilterEnabled, isLabelEnabled=$isLabelEnabled, categories=$categories"
    }

    /**
     * Sends a mark-as-read request for this channel's URL and the session user, then handles the
     * response on the request queue's callback.
     */
    @VisibleForTesting
    fun markAsReadWithBroadcast(broadcast: Boolean, callback: ResultCallback?) {
        Logger2.debug(">> FeedChannel::markAsRead()")
        context.requestQueue.send(
            MarkAsReadRequest(url, context.userId)
        ) { response ->
            if (response is Response2.Success<*>) {
                // Without a current user the read receipt is skipped, but unread counts are still
                // cleared and the callback still fires.
                val user: User2? = context.currentUser
                val grpChannel: GroupChannel = groupChannel

                if (user != null) {
                    // A response without ts leaves the read receipt unchanged.
                    val json: JsonObject = (response.value as JsonObject).asJsonObject
                    val ts = json.getLongOrNull("ts")
                    if (ts != null) {
                        Logger2.dev("markAsRead prev-myLastRead: " + grpChannel.myLastRead + ", ts: " + ts)
                        // Notification runs only when updateReadReceipt reports a change, avoiding
                        // a second markAsAllRead for the same timestamp.
                        if (grpChannel.updateReadReceipt(user.userId, ts, false)) {
                            notifyMyLastReadUpdated2()
                        }
                    }
                }

                Logger2.dev("unreadMessageCount: " + grpChannel.unreadMessageCount + ", broadcast: " + broadcast)
                // Example: 3 unread gives counts reset to 0, an upsert and onEntered; 0 unread
                // without broadcast does nothing here, yet the callback still runs.
                if (grpChannel.unreadMessageCount > 0 || broadcast) {
                    grpChannel.unreadMessageCount = 0
                    grpChannel.unreadMentionCount = 0
                    // The feed wrapper itself is upserted, not the inner group channel, so the
                    // cache keeps the feed type.
                    grpChannel.channelManager.upsertChannel(this)
                    grpChannel.channelManager.notifyConnectionHandlers { it.onEntered(this@FeedChannel) }
                }

                // Success reports null to the callback; the failure branch below passes the
                // response's exception.
                runWithStackTrace(callback) { listener -> listener.onResult(null) }
            } else if (response is Response2.Failure) {
                runWithStackTrace(callback)
                { listener -> listener.onResult(response.exception) }
            }
        }
    }

    @WorkerThread
    fun notifyMyLastReadUpdated2() {
        Logger2.debug(">> FeedChannel::notifyMyLastReadUpdated()")
        // Resyncing the snapshot here stops a later updateFromJson carrying the same value from
        // firing again: after markAsRead sets 2000, a server update with 2000 compares 2000 < 2000
        // and stays quiet.
        myLastReadSnapshot = myLastRead
        channelManager.markAsAllRead(this, myLastRead)
    }

    override fun toDisplayString(): String {
        return "FeedChannel(groupChannel=${groupChannel.toDisplayString()} ${super.toDisplayString()}, isCategoryFilterEnabled=${isCategoryFilterEnabled}, isLabelEnabled=${isLabelEnabled}, categories=${categories})"
    }

    companion object {
         /**
          * Rebuilds a separate FeedChannel from this channel's current JSON, sharing its context
          * and managers.
          */
         fun copyChannel(channel: FeedChannel): FeedChannel {
            return FeedChannel(
                channel.context,
                channel.channelManager,
                channel.messageManager,
                channel.toJson()
            )
        }

        /**
         * Fetches the feed channel for [channelUrl] on a worker thread and reports it to [listener].
         *
         * @param channelUrl
         * @param listener
         */
        @JvmStatic
        fun getChannelByUrl(
            channelUrl: String,
            listener: ChannelCreateListener?
        ) {
            // Lookup parameters are fixed: feed type, not internal, cache allowed.
            val manager = SendbirdChat.getChatMainInstance().cacheManager
            val roomType = RoomType.FEED
            val isInternal = false
            val allowCache = true

            Logger2.dev(
                "getChannel(channelType: $roomType, isInternal: $isInternal, channelUrl: $channelUrl, allowCache: $allowCache)"
            )

            // An empty URL is reported to the listener at once on the calling thread, and nothing
            // is scheduled.
            if (channelUrl.isEmpty()) {
                val e: ChatException = InvalidArgumentsException("channelUrl shouldn't be empty.")
                Logger2.warn(e.message)
                runWithStackTrace(listener) { it.onChannelCreated(null, e) }
                return
            }

            // The lookup and the listener call both run on gcwExecutor, not on the caller's
            // thread.
            val task = ExecutorUtils.submit(
                manager.gcwExecutor,
                Callable<Unit> {
                    val channel = try {
                        manager.getChannel(
                            roomType,
                            isInternal,
                            channelUrl,
                            allowCache
                        )
                    } catch (e: ChatException) {
                        // Lookup errors go to the listener and end the task without a channel.
                        runWithStackTrace(listener) { it.onChannelCreated(null, e) }
                        return@Callable
                    }
                    val feedChannel = channel as FeedChannel
                    runWithStackTrace(listener) { it.onChannelCreated(feedChannel, null) }
                }
            )
            // A null task is treated as failed submission and reported to the listener with code
            // 800220.
            if (task == null) {
                val e = ChatException(
                    "Couldn't handle getChannel() in worker.",
                    800220
                )
                runWithStackTrace(listener) { it.onChannelCreated(null, e) }
            }
        }
    }
}
