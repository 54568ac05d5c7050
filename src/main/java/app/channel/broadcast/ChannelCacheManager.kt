/*
 * Routes incoming server commands and lifecycle events to per-kind handlers that update cached
 * channels, users and messages, persist them through a lazily built CacheManager, and pass the
 * results to registered listener registries. onEvent is the entry point: it resolves the channel
 * for channel-scoped commands, records whether the channel was already cached, and dispatches by
 * command type to a handle* method, which usually mutates the channel, upserts it and calls one of
 * the notify* helpers. The shared list of live collections is guarded by synchronizing on that
 * list, and background user-cache work goes to an executor. startLocalCachingJobs2 and
 * stopLocalCachingJobs2 bracket a session: they load the DB cache once, start syncs, and clear
 * memory, DB or both.
 */
package app.channel.broadcast

import android.content.Context
import androidx.annotation.WorkerThread
import channel.cache.CacheLocation
import channel.cache.CacheManager
import channel.cache.ChatDatabase
import channel.cache.UpsertType
import channel.cache.UserCacheParams
import channel.BaseChannel
import channel.RoomType
import channel.FeedChannel
import channel.GroupChannel
import channel.HiddenState
import channel.MessageOffset
import channel.OpenChannel
import channel.OperatorMode
import channel.dispatchChannel
import app.collection.BaseCollection
import app.collection.BaseMessageCollection
import app.collection.GroupChannelCollection
import app.collection.GroupChannelCollectionHandler
import app.collection.NotificationCollectionHandler
import app.command.BaseMessageCommand2
import app.command.ChannelCountsCommand
import app.command.ChannelSyncCommand
import app.command.DeleteMessageCommand
import app.command.DeliveredCommand
import app.command.PollCommand
import app.command.ReadStatusCommand
import app.command.ReceivedMetaCommand
import app.command.ThreadInfoCommand
import app.command.UpdateMessageCommand
import app.command.VoteCommand
import context.SessionContext
import app.url.Command
import events.ConnectionEventCommand as LifecycleCommand
import app.sendbird.DatabaseConfig
import socket.command.ReceiveCommand
import socket.command.UserEventCommand
import eventdispatch.EventDispatcher
import eventdispatch.EventListener
import app.exception.ChatException
import exception.InvalidArgumentsException
import app.feedchannel.GetFeedChannelRequest
import app.groupchannel.GetGroupChannelRequest
import app.channel.UpdateChannelRequest
import app.channel.CreateChannelRequest
import app.handler.ChannelGroupHandler
import app.handler.ChannelEventAdapter
import app.handler.BaseChannelHandler
import app.handler.GroupChannelEventAdapter
import app.handler.OpenChannelBaseHandler
import app.handler.OpenChannelCallbackHandler
import events.AuthFailureEvent
import events.DisableCommand
import events.LogoutCommand
import events.ResumeCommand
import events.StartCommand
import events.SuspendCommand
import app.cache2.SnapshotList
import app.core.ListenerRegistry
import app.core.SynchronizedListenerRegistry
import app.log.Logger
import app.chat.main.SendbirdChat
import chat.message.BaseMessage
import chat.message.MessageFactory
import chat.message.NotificationStatus2
import app.network.ServiceClient
import app.openchannel.OpenChannelDetailRequest
import app.openchannel.UpdateOpenChannelJsonRequest
import app.openchannel.UpdateOpenChannelMultipartRequest
import app.query2.GroupChannelCollectionCreateParams
import app.query2.GroupChannelUpdateParams
import app.query2.MessageCollectionCreateParams
import app.query2.MessageListParams
import app.query2.OpenChannelUpdateParams
import app.poll.PollManager
import app.poll.events.PollUpdateEvent
import app.poll.events.PollVoteEvent
import app.cache3.AppLifecyclePrefs
import app.cache3.LocalCachePrefs
import user.Member
import user.MemberState
import user.RestrictedUser
import app.member.RestrictedUserType
import user.User2
import user.UserFactory
import app.settings.AppSettings
import app.settings.request.GetAppSettingsRequest
import app.stats.NotificationStat
import app.stats.StatSender
import app.sync2.AutoResender
import app.sync2.MessageSender
import app.sync2.MessageSender2
import app.session.UserEventCategory as UserEventType
import app.util.Either
import app.util.Response2
import app.util.ThreadPools
import app.util.TimeoutTimer
import app.util.getAsJsonObjectOrNull
import app.util.getLongMap
import app.util.getLongOrNull
import app.util.getStringOr
import app.util.getStringOrNull
import app.util.mapToLeft
import app.util.submitOnNewThread
import app.util.ExecutorUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.concurrent.ExecutionException
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Implements the EventListener whose onEvent receives commands; it passes itself into
 * CacheManager, MessageSender, PollManager, the channel constructors and every collection it
 * creates, so those objects call back into this same instance.
 */
class ChannelCacheManager(
    val context: SessionContext,
    val requestQueue: ServiceClient,
    db: ChatDatabase,
    val statsCollectorManager: StatSender,
) : EventListener {
    /**
     * Holds the typing-status timer; restartScheduler replaces it on StartCommand and
     * LogoutCommand stops it, so it stays null until the first start.
     */
    var scheduler: TimeoutTimer? = null

    /**
     * Built on first access, not at construction; it receives this manager and a reference to
     * notifyOpenChannelHandlers, so cache-side code can reach open-channel listeners without a
     * registry of its own.
     */
    val cacheManager: CacheManager by lazy {
        CacheManager.create(
            context, requestQueue, this,
            db, statsCollectorManager, ::notifyOpenChannelHandlers
        )
    }

    /**
     * Whether an AutoResender is attached depends on isInitialized at the moment of first access,
     * because lazy runs the block only once; a context initialized later does not add one.
     */
    val messageSender: MessageSender2 by lazy {
        MessageSender(context, this, if (context.isInitialized) AutoResender(this) else null)
    }

    val pollManager: PollManager by lazy { PollManager(context, requestQueue, this) }

    /**
     * Created eagerly with the manager and shut down in destroy together with uploadExecutor.
     */
    val gcwExecutor: ExecutorService = ThreadPools.newCachedPool("cm-gcw")
    /**
     * Receives the DB-side user writes from saveUsersWithTimestamp and the user deletions from
     * removeUserCache, so those run off the caller's thread.
     */
    val uploadExecutor: ExecutorService = ThreadPools.newSinglePool("cm-uw")

    /**
     * Each registry maps a string key to a handler; addChannelHandler and addMessageHandler fill
     * them by the handler's runtime type, and the notify* helpers broadcast to them.
     */
    val openChannelHandlers: SynchronizedListenerRegistry<OpenChannelBaseHandler> = SnapshotList(true)
    val groupChannelHandlers: SynchronizedListenerRegistry<GroupChannelEventAdapter> = SnapshotList(true)
    val connectionHandlers: SynchronizedListenerRegistry<ChannelEventAdapter> = SnapshotList(true)
    val miscHandlers: SynchronizedListenerRegistry<Any> = SnapshotList(true)
    /**
     * The registries built with SnapshotList(false) are the ones removeMessageHandler clears for
     * internal keys; the ones built with true are cleared for other keys.
     */
    val baseHandlers: SynchronizedListenerRegistry<ChannelEventListener> = SnapshotList(false)
    val messageHandlers: SynchronizedListenerRegistry<GroupChannelHandler> = SnapshotList(false)
    val userEventHandlers: SynchronizedListenerRegistry<app.channel.broadcast.BaseChannelHandler> = SnapshotList(false)

    /**
     * startLocalCachingJobs2 checks this flag so the DB cache is loaded only once, and
     * stopLocalCachingJobs2 clears it when memory is wiped, so the next start reloads from the DB.
     */
    val cacheLoaded = AtomicBoolean(false)
    /**
     * Holds every live collection created here; all reads and writes in this class synchronize on
     * the list itself, and any new access must do the same.
     */
    val collections: MutableList<BaseCollection> = ArrayList()

    fun createGroupChannelCollection(
        params: GroupChannelCollectionCreateParams,
        withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit
    ): GroupChannelCollection {
        // Collections are tagged with the user id at creation, and disposeOtherUserCollections
        // later compares this tag with the logged-in user; without a user the tag is "no_user".
        val userId = context.currentUser?.userId ?: "no_user"
        val query = params.query.withParams()
        val enabled = params.enabled
        val collection = GroupChannelCollection(
            context, this, statsCollectorManager, withEventDispatcher,
            userId, query, enabled
        )
        collection.setHandler(params.groupChannelCollectionHandler)

        // Added under the list's lock because other threads iterate the list, for example
        // removeUserCache on uploadExecutor.
        synchronized(collections) {
            collections.add(collection)
        }

        return collection
    }

    /**
     * Dispatch is by runtime type in this order, so a handler implementing more than one adapter
     * type lands only in the first matching registry; a handler matching none of the three is not
     * registered and no error is raised.
     */
    fun addChannelHandler(key: String, handler: BaseChannelHandler) {
        when (handler) {
            is OpenChannelBaseHandler -> openChannelHandlers.register(key, handler)
            is GroupChannelEventAdapter -> groupChannelHandlers.register(key, handler)
            is ChannelEventAdapter -> connectionHandlers.register(key, handler)
        }
    }

    fun createGroupChannelMessageCollection(
        channel: GroupChannel,
        createParams: MessageCollectionCreateParams,
        withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit
    ): BaseMessageCollection<*> {
        val messageListParams = createParams.messageListParams
        // Non-positive page sizes are replaced by 40 before the collection is built: a
        // previousResultSize of 0 or -5 becomes 40, while a positive value such as 20 is kept.
        if (messageListParams.previousResultSize <= 0) {
            Logger.w("-- warning (previous size is set the default value)")
            messageListParams.previousResultSize = 40
        }
        if (messageListParams.nextResultSize <= 0) {
            Logger.w("-- warning (next size is set the default value)")
            messageListParams.nextResultSize = 40
        }

        val userId = context.currentUser?.userId ?: "no_user"
        val collection = GroupChannelCollectionHandler(
            context, this, messageSender, statsCollectorManager, withEventDispatcher,
            userId, channel, createParams
        )
        collection.setCollectionHandler(createParams.messageCollectionHandler)

        synchronized(collections) {
            collections.add(collection)
        }

        return collection
    }

    /**
     * GroupChannelHandler is tested first, so a handler that is also an
     * app.channel.broadcast.BaseChannelHandler goes only to messageHandlers; anything matching
     * neither type falls into baseHandlers, which only notifyAllMessageHandlers broadcasts to.
     */
    fun addMessageHandler(key: String, handler: ChannelEventListener) {
        when (handler) {
            is GroupChannelHandler -> messageHandlers.register(key, handler)
            is app.channel.broadcast.BaseChannelHandler -> userEventHandlers.register(key, handler)
            else -> baseHandlers.register(key, handler)
        }
    }

    /**
     * Applies the same default-size rule as the group message collection, turning non-positive
     * previous or next sizes into 40; startingPoint and isAlert pass to
     * NotificationCollectionHandler unchanged, and handler may be null.
     */
    fun createMessageCollection(
        channel: FeedChannel,
        messageListParams: MessageListParams,
        startingPoint: Long,
        handler: ChannelGroupHandler?,
        isAlert: Boolean,
        withEventDispatcher: ((EventDispatcher) -> Unit) -> Unit
    ): BaseMessageCollection<*> {
        if (messageListParams.previousResultSize <= 0) {
            Logger.w("-- warning (previous size is set the default value)")
            messageListParams.previousResultSize = 40
        }
        if (messageListParams.nextResultSize <= 0) {
            Logger.w("-- warning (next size is set the default value)")
            messageListParams.nextResultSize = 40
        }

        val userId = context.currentUser?.userId ?: "no_user"
        val collection = NotificationCollectionHandler(
            context, this, messageSender, statsCollectorManager, withEventDispatcher,
            userId, channel, messageListParams, startingPoint, isAlert
        )
        collection.setMessageCollectionHandler(handler)

        synchronized(collections) {
            collections.add(collection)
        }

        return collection
    }

    /**
     * The two key spaces are separate: internal keys clear messageHandlers, userEventHandlers and
     * baseHandlers, and other keys clear groupChannelHandlers, openChannelHandlers and
     * connectionHandlers. Only one removed handler is returned, picked in the order of the elvis
     * chain, and an entry removed from baseHandlers is never returned.
     */
    fun removeMessageHandler(isInternal: Boolean, key: String): BaseChannelHandler? {
        if (isInternal) {
            val groupHandler = messageHandlers.removeKey(key)
            val feedHandler = userEventHandlers.removeKey(key)
            baseHandlers.removeKey(key)
            return groupHandler ?: feedHandler
        }

        val groupHandler = groupChannelHandlers.removeKey(key)
        val openHandler = openChannelHandlers.removeKey(key)
        val feedHandler = connectionHandlers.removeKey(key)
        return groupHandler ?: openHandler ?: feedHandler
    }

    /**
     * The handler registered under key, looked up in the same registries that removeMessageHandler
     * clears for that kind of key; the base handlers are not asked.
     */
    fun getHandler(isInternal: Boolean, key: String): BaseChannelHandler? {
        if (isInternal) return messageHandlers.get(key) ?: userEventHandlers.get(key)
        return groupChannelHandlers.get(key) ?: openChannelHandlers.get(key) ?: connectionHandlers.get(key)
    }

    /**
     * Only GroupChannelCollectionHandler instances have their senders pruned; other collection
     * kinds leave the user cache as it is. The work runs later on uploadExecutor under the
     * collections lock, so it sees the list as it is when the task runs, not when this method was
     * called.
     */
    fun removeUserCache(collection: BaseCollection) {
        Logger.dev("removeUserCache. collections: ${collection.instanceId}")
        if (collection is GroupChannelCollectionHandler) {
            ExecutorUtils.safeSubmit(uploadExecutor) {
                synchronized(collections) {
                    // user ids still referenced by the other message collections
                    val otherUserIds = collections.asSequence()
                        .filterIsInstance<GroupChannelCollectionHandler>()
                        .filterNot { collection == it }
                        .flatMap { it.messageCache.senderUserIds }
                        .toSet()
                    val userIds = collection.messageCache.senderUserIds

                    // only users that no other collection refers to are deleted
                    val unusedUserIds = userIds - otherUserIds.intersect(userIds)
                    // For example, senders {a, b, c} here and {b, d} in other collections
                    // intersect in {b}, so a and c are deleted and b stays cached.
                    cacheManager.deleteUsers(unusedUserIds.toList())
                }
            }
        }
    }

    /**
     * Runs only when the token settings ask for a config sync. Paging starts from the stored
     * timestamp, or with no argument when none is stored, and follows nextToken while hasMore is
     * true. generateSequence stops at the first null, so a failed fetch ends the loop, and pages
     * applied before it keep their saved timestamp.
     */
    fun updateAppConfigs2() {
        Logger.dev("updateAppConfigs() configSyncNeeded=${context.tokenSettings?.configSyncNeeded}")

        val appInfo = context.tokenSettings
        if (appInfo != null && appInfo.configSyncNeeded) {
            val lastTs = AppLifecyclePrefs.getLong("KEY_CURRENT_APP_CONFIG_TS")
            val tsOrToken: Either<Long, String>? = lastTs?.let { Either.Left(it.toLong()) }

            // follow the paging token until the server reports no more settings
            generateSequence(fetchAppSettings(tsOrToken)) { prev ->
                if (prev.hasMore) fetchAppSettings(Either.Right(prev.nextToken)) else null
            }.forEach { appSettings ->
                processConfigs2(appSettings.configs)
                // The timestamp is saved after each page's configs have been applied, so the next
                // sync starts from the timestamp of the latest applied page.
                AppLifecyclePrefs.putLong("KEY_CURRENT_APP_CONFIG_TS", appSettings.ts)
            }
        }
    }

    /**
     * A cover given as Either.Right is sent with CreateChannelRequest; any other cover, a Left
     * value or none, goes with UpdateChannelRequest carrying the Left value or null. Operators are
     * reduced to their user ids through mapToLeft. On success the returned JSON is merged and
     * written to memory and DB before the handler sees the channel; on failure the handler gets
     * only the exception.
     */
    fun updateGroupChannel(
        channelUrl: String,
        params: GroupChannelUpdateParams,
        handler: (GroupChannel?, ChatException?) -> Unit
    ) {
        val coverUrlOrImage = params.cover
        val request = if (coverUrlOrImage is Either.Right) {
            CreateChannelRequest(
                channelUrl, params.isPublic, params.isDistinct, params.isDiscoverable, params.name,
                coverUrlOrImage.value, params.data, params.customType, params.accessCode,
                params.messageSurvivalSeconds,
                mapToLeft(params.operators, null) { users -> users.map { it.userId } }
            )
        } else {
            UpdateChannelRequest(
                channelUrl, params.isPublic, params.isDistinct, params.isDiscoverable, params.name,
                coverUrlOrImage?.left, params.data, params.customType, params.accessCode,
                params.messageSurvivalSeconds,
                mapToLeft(params.operators, null) { users -> users.map { it.userId } }
            )
        }

        requestQueue.send(request) { response ->
            when (response) {
                is Response2.Success -> handler(getOrCreateChannel(RoomType.GROUP, response.value), null)
                is Response2.Failure -> handler(null, response.exception)
            }
        }
    }

    /**
     * Disposing from a copy after clearing keeps the loop independent of any change dispose makes
     * to the list; the JVM monitor is reentrant, so such a change made on the same thread would
     * not deadlock.
     */
    fun destroy() {
        Logger.dev("destroy")
        synchronized(collections) {
            val copied = collections.toList()
            collections.clear()
            for (collection in copied) {
                collection.dispose(true)
            }
        }
        cacheManager.stopSyncs()
        openChannelHandlers.drain(true)
        groupChannelHandlers.drain(true)
        connectionHandlers.drain(true)
        messageHandlers.drain(true)
        userEventHandlers.drain(true)
        // shutdownNow interrupts running tasks and drops queued ones, so user-cache writes or
        // deletions still waiting on uploadExecutor may never run.
        gcwExecutor.shutdownNow()
        uploadExecutor.shutdownNow()
    }

    /**
     * Blocks the calling thread on the request future. Any failure response becomes null, which
     * updateAppConfigs2 treats as the end of paging.
     */
    @WorkerThread
    fun fetchAppSettings(tsOrToken: Either<Long, String>?): AppSettings? {
        Logger.dev("getAppSettings() tsOrToken = [$tsOrToken]")
        val response = context.requestQueue
            .send(GetAppSettingsRequest(tsOrToken, context.appId))
            .get()
        return when (response) {
            is Response2.Success -> AppSettings(response.value)
            is Response2.Failure -> {
                Logger.dev("Failed to get app settings")
                null
            }
        }
    }

    /**
     * Uses the same cover split as updateGroupChannel: a Right cover selects the multipart
     * request, and anything else the JSON request with the Left value or null. The handler is
     * optional; without one, the channel is still cached on success.
     */
    fun updateOpenChannel(
        channelUrl: String,
        params: OpenChannelUpdateParams,
        handler: OpenChannelCallbackHandler?
    ) {
        val coverUrlOrImage = params.cover
        val request = if (coverUrlOrImage is Either.Right) {
            UpdateOpenChannelMultipartRequest(
                channelUrl, params.name, coverUrlOrImage.value, params.data, params.customType,
                mapToLeft(params.operators, null) { users -> users.map { it.userId } }
            )
        } else {
            UpdateOpenChannelJsonRequest(
                channelUrl, params.name, coverUrlOrImage?.left, params.data, params.customType,
                mapToLeft(params.operators, null) { users -> users.map { it.userId } }
            )
        }

        requestQueue.send(request) { response ->
            when (response) {
                is Response2.Success -> {
                    val channel: OpenChannel = getOrCreateChannel(RoomType.OPEN, response.value)
                    handler?.onResult(channel, null)
                }
                is Response2.Failure -> handler?.onResult(null, response.exception)
            }
        }
    }

    /**
     * Resolution order: when allowCache is set, a cached channel that is not dirty is returned;
     * otherwise the channel is fetched in a blocking call by room type, and a success is merged
     * into the cache through getOrCreateChannel. On failure, the cached copy is returned even if
     * dirty, but only when allowCache is set; otherwise the response's exception is thrown.
     * isInternal2 reaches only the group request, and isInternal3 reaches all three.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(ChatException::class)
    fun <T : BaseChannel> getChannel(
        channelType: RoomType,
        isInternal: Boolean,
        channelUrl: String,
        allowCache: Boolean,
        isInternal2: Boolean = false,
        isInternal3: Boolean = false
    ): T {
        Logger.dev("getChannel url: $channelUrl internal: $isInternal, allowCache: $allowCache")

        // An empty URL fails at once, before any cache or network access; onEvent passes "" when
        // the command has no channel_url, so such lookups end here and are logged by onEvent.
        if (channelUrl.isEmpty()) {
            val exception = InvalidArgumentsException("channelUrl shouldn't be empty.")
            Logger.w(exception.message)
            throw exception
        }

        if (allowCache) {
            val cached = cacheManager.getChannelFromCache(channelUrl) as? T
            // A dirty cached channel is skipped so that it is refreshed from the server, yet it is
            // still returned as a fallback if that request fails.
            if (cached != null && !cached.isDirtyFlag()) {
                Logger.dev("fetching channel from cache: ${cached.url}")
                return cached
            }
        }

        val request = when (channelType) {
            RoomType.OPEN -> OpenChannelDetailRequest(channelUrl, isInternal, isInternal3)
            RoomType.GROUP -> GetGroupChannelRequest(channelUrl, isInternal, isInternal2, isInternal3)
            RoomType.FEED -> GetFeedChannelRequest(channelUrl, isInternal, isInternal3)
        }

        Logger.dev("fetching channel from api: $channelUrl")
        return when (val response = requestQueue.send(request).get()) {
            is Response2.Success -> {
                Logger.dev("return from remote")
                getOrCreateChannel(channelType, response.value)
            }

            is Response2.Failure -> {
                if (allowCache) {
                    val cached = cacheManager.getChannelFromCache(channelUrl) as? T
                    if (cached != null) {
                        Logger.dev("remote failed. return dirty cache ${cached.url}")
                        return cached
                    }
                }
                throw response.exception
            }
        }
    }

    /**
     * Both upsert methods delegate to the cache manager, with the mode choosing memory, DB or both
     * and defaulting to both; callers such as getOrCreateChannel return this result rather than
     * the channel they passed in.
     */
    @WorkerThread
    @Throws(ChatException::class)
    fun upsertChannel(
        channel: BaseChannel,
        channelUpsertType: UpsertType = UpsertType.MEMORY_AND_DB
    ): BaseChannel {
        Logger.dev("upsertChannel: ${channel.url}, ${channel.name}, mode: $channelUpsertType")
        return cacheManager.upsertChannel(channel, channelUpsertType)
    }

    @WorkerThread
    @Throws(ChatException::class)
    fun upsertChannels(
        channels: List<BaseChannel>,
        channelUpsertType: UpsertType = UpsertType.MEMORY_AND_DB
    ): List<BaseChannel> {
        Logger.dev("upsertChannels: ${channels.size}, mode: $channelUpsertType")
        return cacheManager.upsertChannels(channels, channelUpsertType)
    }

    /**
     * Feed channels are ignored, and an event without user data is dropped before any
     * notification. A ban builds a RestrictedUser marked BANNED, which is why the later cast for
     * onUserBanned holds; an unban builds a plain User2.
     */
    fun handleBanEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleBanEvent(event: $event, channel: ${channel.summary})")
        if (channel is FeedChannel) {
            return
        }

        val isBan = event.category == ChannelState.USER_CHANNEL_BAN
        val userJson = event.data ?: return
        val user: User2 = if (isBan) {
            RestrictedUser(context, userJson, RestrictedUserType.BANNED)
        } else {
            User2(context, userJson)
        }
        saveUsersWithTimestamp(listOf(user), event.ts)

        if (isBan) {
            if (channel is GroupChannel) {
                // Super channels take their member count from the event's user JSON; other
                // channels drop the banned user from the member list and recount joined members.
                if (channel.isSuper) {
                    channel.updateMemberCount(userJson, event.ts)
                } else {
                    channel.removeMember(user)
                    channel.updateJoinedMemberCount()
                }
                event.isPublic?.let { channel.isPublic = it }
                event.isDistinct?.let { channel.isDistinct = it }

                // When the current user is the one banned, unread counts and invite and join times
                // are reset. The member state then follows two flags: trackMemberState with
                // keepLeftChannels keeps the channel cached as LEFT, trackMemberState without
                // keepLeftChannels marks it LEFT and deletes it, and no tracking marks it NONE and
                // deletes it.
                if (context.currentUser?.userId == user.userId) {
                    channel.unreadMessageCount = 0
                    channel.unreadMentionCount = 0
                    channel.invitedAt = 0L
                    channel.joinedAt = 0L
                    if (context.trackMemberState) {
                        channel.myMemberState = MemberState.LEFT
                        if (context.keepLeftChannels) {
                            upsertChannel(channel)
                        } else {
                            cacheManager.deleteChannel(channel.url, channel.isChatNotification)
                        }
                    } else {
                        channel.myMemberState = MemberState.NONE
                        cacheManager.deleteChannel(channel.url, channel.isChatNotification)
                    }
                } else {
                    // When another member is banned, only the membership changes, so the channel
                    // is kept and upserted.
                    upsertChannel(channel)
                }
            } else {
                if (context.currentUser?.userId == user.userId) {
                    // In an open channel, banning the current user unregisters the channel, after
                    // which handleNewMessage2 no longer sends onReceived for it.
                    OpenChannel.unregister(channel.url)
                }
            }
        }

        // notifyHandlers(false) leaves out connectionHandlers for both the ban and the unban
        // notice.
        if (isBan) {
            notifyHandlers(false) { it.onUserBanned(channel, user as RestrictedUser) }
        } else {
            notifyHandlers(false) { it.onUserUnbanned(channel, user) }
        }
    }

    /**
     * With UpsertType.DB the JSON becomes fresh channel instances that bypass the memory cache,
     * while the memory modes go through createOrUpdateChannels. The URLs of the upserted channels
     * are returned in the order upsertChannels gives them.
     */
    @WorkerThread
    @Throws(ChatException::class)
    fun upsertGroupChannels(
        jsonList: List<JsonObject>,
        channelUpsertType: UpsertType
    ): List<String> {
        val channels: List<BaseChannel> = when (channelUpsertType) {
            UpsertType.DB -> jsonList.map { json -> getOrCreateChannelInstance(RoomType.GROUP, json) }
            UpsertType.MEMORY, UpsertType.MEMORY_AND_DB ->
                cacheManager.createOrUpdateChannels(RoomType.GROUP, jsonList)
        }

        return upsertChannels(channels, channelUpsertType).map { it.url }
    }

    /**
     * For categories whose useWithoutCache() is true, a channel that was already cached is fetched
     * again from the server without the cache, and the event is dropped if that fetch throws. If
     * the channel was not cached before, the channel passed in was just fetched by onEvent, so no
     * second request is made.
     */
    fun handleChannelEvent(command: ChannelSyncCommand, channel: BaseChannel, cacheExisted: Boolean) {
        val event = command.channelInfo
        Logger.dev("handleChannelEvent(command: $command, category: ${event.category}, channel: ${channel.summary})")

        var targetChannel = channel
        if (cacheExisted && event.category.useWithoutCache()) {
            targetChannel = try {
                getChannel(
                    channel.channelType, true, channel.url, false,
                    isInternal3 = event.category.useWithoutCache()
                )
            } catch (e: ChatException) {
                return
            }
        }

        // Categories not listed here, CHANNEL_DELETED among them, are ignored; a deletion is acted
        // on only through handleChannelEventCommandIfChannelNotExist, when onEvent could not
        // resolve the channel.
        when (event.category) {
            ChannelState.CHANNEL_INVITE -> handleInviteEvent(event, targetChannel)
            ChannelState.CHANNEL_DECLINE_INVITE -> handleDeclineInviteEvent(event, targetChannel)
            ChannelState.CHANNEL_JOIN -> handleJoinEvent(event, targetChannel)
            ChannelState.CHANNEL_LEAVE -> handleLeaveEvent(event, targetChannel)
            ChannelState.TYPING_START, ChannelState.TYPING_END -> handleTypingEvent2(event, targetChannel)
            ChannelState.CHANNEL_ENTER, ChannelState.CHANNEL_EXIT -> handleEnterExitEvent(event, targetChannel)
            ChannelState.USER_CHANNEL_MUTE, ChannelState.USER_CHANNEL_UNMUTE -> handleMuteEvent(event, targetChannel)
            ChannelState.USER_CHANNEL_BAN, ChannelState.USER_CHANNEL_UNBAN -> handleBanEvent(event, targetChannel)
            ChannelState.CHANNEL_FREEZE, ChannelState.CHANNEL_UNFREEZE -> handleFreezeEvent(event, targetChannel)
            ChannelState.CHANNEL_PROP_CHANGED -> handleChannelPropChanged(event, targetChannel)
            ChannelState.CHANNEL_META_DATA_CHANGED -> handleMetaDataEvent(event, targetChannel)
            ChannelState.CHANNEL_META_COUNTERS_CHANGED -> handleMetaCountersEvent2(event, targetChannel)
            ChannelState.CHANNEL_PINNED_MESSAGE_UPDATED -> handlePinMessageUpdatedEvent(event, targetChannel)
            ChannelState.CHANNEL_HIDDEN -> handleHiddenEvent(event, targetChannel)
            ChannelState.CHANNEL_UNHIDDEN -> handleUnhiddenEvent(event, targetChannel)
            ChannelState.CHANNEL_OPERATOR_CHANGED -> handleOperatorChanged(event, targetChannel)
            else -> {}
        }
    }

    /**
     * When the channel cannot be resolved, only CHANNEL_DELETED is acted on: an open channel is
     * unregistered, the cache entry is removed by URL alone, and every registry,
     * connectionHandlers included, gets onChanged with the URL and type.
     */
    fun handleChannelEventCommandIfChannelNotExist(event: ChannelInfo) {
        Logger.dev("handleChannelEventCommandIfChannelNotExist(event: $event)")
        if (event.category != ChannelState.CHANNEL_DELETED) {
            return
        }

        if (event.isOpenChannel) {
            OpenChannel.unregister(event.channelUrl)
        }
        cacheManager.deleteChannel(event.channelUrl)
        notifyHandlers { it.onChanged(event.channelUrl, event.channelType) }
    }

    /**
     * Each user is stored with the event timestamp ts. The memory cache is updated on the calling
     * thread, while the DB write is queued on uploadExecutor and runs later.
     */
    fun saveUsersWithTimestamp(users: List<User2>, ts: Long) {
        val params = users.map { user -> UserCacheParams(user, ts) }
        cacheManager.upsertUsers(params, UpsertType.MEMORY)
        ExecutorUtils.safeSubmit(uploadExecutor) { cacheManager.upsertUserCache(params, UpsertType.DB) }
    }

    /**
     * The block given to dispatchChannel clears the unread mention count and persists the channel
     * only when mention counting is off. Every property change still reaches all registries
     * through onChannelChanged.
     */
    fun handleChannelPropChanged(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleChannelPropChanged(event: $event, channel: ${channel.summary})")
        channel.dispatchChannel { groupChannel ->
            if (!groupChannel.isMentionCountEnabled) {
                groupChannel.unreadMentionCount = 0
                upsertChannel(channel)
            }
        }
        notifyHandlers { it.onChannelChanged(channel) }
    }

    /**
     * Open channels are ignored, and an event without an invitee is dropped. The inviter may be
     * null and is then left out of the saved users. Super channels refresh their count from the
     * event data; other channels remove the invitee and recount joined members.
     */
    fun handleDeclineInviteEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleDeclineInviteEvent(event: $event, channel: ${channel.summary})")
        if (channel is OpenChannel) {
            return
        }

        val inviter = event.inviter
        val invitee = event.invitee ?: return
        saveUsersWithTimestamp(listOfNotNull(invitee, inviter), event.ts)
        channel.dispatchChannel { groupChannel ->
            if (groupChannel.isSuper) {
                event.data?.let { groupChannel.updateMemberCount(it, event.ts) }
            } else {
                groupChannel.removeMember(invitee)
                groupChannel.updateJoinedMemberCount()
            }
            upsertChannel(channel)
        }
        if (channel is GroupChannel) {
            notifyGroupChannelHandlers { it.onUserInvited(channel, inviter, invitee) }
        }
    }

    /**
     * A null channel or a missing message id ends handling. Otherwise the message is removed from
     * the channel object, then from the message cache by id, and finally reported to all
     * registries.
     */
    fun handleDeletedMessage(command: DeleteMessageCommand, channel: BaseChannel?) {
        Logger.dev("handleDeletedMessage(command: $command, channel: ${channel?.summary})")
        if (channel == null) {
            return
        }

        val messageId = command.messageId ?: return
        channel.dispatchChannel { groupChannel -> groupChannel.onMessageDeleted(messageId) }
        cacheManager.deleteMessagesByIds(channel.url, listOf(messageId))
        notifyHandlers { it.onDeleted(channel, messageId) }
    }

    /**
     * Per-user delivery timestamps are applied only if the channel was cached before this event.
     * Any non-empty map still upserts the channel. With no logged-in user nothing is notified.
     * Otherwise listeners are notified unless the single entry is the current user's: {me: 10} is
     * silent, while {me: 10, bob: 12}, {bob: 12} or an empty map notifies.
     */
    fun handleDeliveryEventCommand(command: DeliveredCommand, channel: BaseChannel?, cacheExisted: Boolean) {
        Logger.dev("handleDeliveryEventCommand(command: $command, channel: ${channel?.summary}, cacheExisted: $cacheExisted)")
        if (channel is GroupChannel) {
            if (cacheExisted) {
                for ((userId, ts) in command.updatedTimestamps) {
                    channel.updateDeliveryReceipt(userId, ts)
                }
            }
            if (command.updatedTimestamps.isNotEmpty()) {
                upsertChannel(channel)
            }

            val currentUser = context.currentUser
            if (currentUser != null &&
                (!command.updatedTimestamps.containsKey(currentUser.userId) ||
                    command.updatedTimestamps.size > 1)
            ) {
                notifyGroupChannelHandlers { it.onDeliveryStatusUpdated(channel) }
            }
        }
    }

    /**
     * Only open channels are handled, and only when the event carries user data. participantCount
     * is overwritten only when the event has a value. Open-channel listeners then get the enter or
     * exit notice, followed by onOpenChannelsChanged for this one channel.
     */
    fun handleEnterExitEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleEnterExitEvent(event: $event, channel: ${channel.summary}) participantCount: ${event.participantCount}")
        if (channel !is OpenChannel) {
            return
        }

        val userJson = event.data ?: return
        val user = User2(context, userJson)
        saveUsersWithTimestamp(listOf(user), event.ts)
        event.participantCount?.let { channel.participantCount = it }

        if (event.category == ChannelState.CHANNEL_ENTER) {
            notifyOpenChannelHandlers { it.onOpenChannelUserEntered(channel, user) }
        } else {
            notifyOpenChannelHandlers { it.onOpenChannelUserExited(channel, user) }
        }
        notifyOpenChannelHandlers { it.onOpenChannelsChanged(listOf(channel)) }
    }

    /**
     * Feed channels are ignored. The frozen flag is applied and persisted only when the event
     * carries it, but the freeze or unfreeze notice is sent either way, chosen by category alone.
     */
    fun handleFreezeEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleFreezeEvent(event: $event, channel: ${channel.summary})")
        if (channel is FeedChannel) {
            return
        }

        event.isFrozen?.let {
            channel.isFrozen = it
            upsertChannel(channel)
        }

        if (event.category == ChannelState.CHANNEL_FREEZE) {
            notifyHandlers(false) { it.onFrozen(channel) }
        } else {
            notifyHandlers(false) { it.onChannelUnfrozen(channel) }
        }
    }

    /**
     * Only group channels are handled. When earlier messages are to be hidden, unread counts reset
     * and cached messages are cleared with the event's messageOffset as a timestamp offset; the
     * call waits for that to finish before the hidden state is set.
     */
    fun handleHiddenEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleHiddenEvent(event: $event, channel: ${channel.summary})")
        if (channel !is GroupChannel) {
            return
        }

        if (event.shouldHidePreviousMessages) {
            channel.unreadMessageCount = 0
            channel.unreadMentionCount = 0
            try {
                channel.clearCachedMessages(MessageOffset.fromTimestamp(event.messageOffset)).get()
            } catch (e: Exception) {
                // a failed cache cleanup does not stop the hidden state update
            }
        }

        // A missing allowAutoUnhide counts as allowed, so only an explicit false gives
        // HIDDEN_PREVENT_AUTO_UNHIDE.
        channel.hiddenState = when (event.allowAutoUnhide) {
            true -> HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE
            false -> HiddenState.HIDDEN_PREVENT_AUTO_UNHIDE
            null -> HiddenState.HIDDEN_ALLOW_AUTO_UNHIDE
        }
        upsertChannel(channel)
        notifyGroupChannelHandlers { it.onChannelHidden(channel) }
    }

    /**
     * StartCommand restarts the typing timer and disposes collections created for another user id.
     * LogoutCommand stops the timer. ResumeCommand is forwarded to every cached channel through
     * dispatchChannel. Disable, suspend and auth-failure events change nothing here.
     */
    fun handleSystemEvent(command: LifecycleCommand) {
        when (command) {
            is StartCommand -> {
                restartScheduler()
                disposeOtherUserCollections()
            }

            is LogoutCommand -> scheduler?.stop()

            is DisableCommand, is SuspendCommand, is LogoutCommand, is AuthFailureEvent -> {}

            is ResumeCommand -> {
                for (channel in cacheManager.cachedChannels) {
                    channel.dispatchChannel { groupChannel -> groupChannel.onLifecycleCommand(command) }
                }
            }
        }
    }

    /**
     * Open channels are ignored. Super channels first refresh their count from the event data.
     * Each invitee is added through dispatchChannel, and an invitee whose block yields null is
     * left out of both the saved users and the onUsersInvited list. The inviter is saved only when
     * present.
     */
    fun handleInviteEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleInviteEvent(event: $event, channel: ${channel.summary})")
        if (channel is OpenChannel) {
            return
        }

        if (channel is GroupChannel && channel.isSuper) {
            event.data?.let { channel.updateMemberCount(it, event.ts) }
        }

        val inviter = event.inviter
        val invitees = event.invitees.mapNotNull { invitee ->
            channel.dispatchChannel { groupChannel -> groupChannel.addMember(invitee, event.ts) }
        }
        saveUsersWithTimestamp(listOfNotNull<User2>(inviter) + invitees, event.ts)

        if (channel is GroupChannel) {
            event.isPublic?.let { channel.isPublic = it }
            event.isDistinct?.let { channel.isDistinct = it }
        }
        upsertChannel(channel)

        if (channel is GroupChannel) {
            notifyGroupChannelHandlers { it.onUsersInvited(channel, inviter, invitees) }
        }
    }

    /**
     * Only group channels with at least one joined member are handled. Super channels take their
     * count from the event data and skip per-member adds; other channels add each member and
     * recount after each one. A current user among the joiners becomes JOINED. Each joiner gets
     * its own onUserJoined inside one broadcast, and a batch change is sent only when
     * shouldNotifyMemberCountChanged is true.
     */
    fun handleJoinEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleJoinEvent(event: $event, channel: ${channel.summary})")
        if (channel !is GroupChannel) {
            return
        }

        val members = event.joinedMembers
        if (members.isEmpty()) {
            return
        }

        if (channel.isSuper) {
            event.data?.let { channel.updateMemberCount(it, event.ts) }
        }
        event.isPublic?.let { channel.isPublic = it }
        event.isDistinct?.let { channel.isDistinct = it }

        for (member in members) {
            if (!channel.isSuper) {
                channel.addMember(member, event.ts)
                channel.updateJoinedMemberCount()
            }
            if (context.currentUser?.userId == member.userId) {
                channel.myMemberState = MemberState.JOINED
            }
        }

        saveUsersWithTimestamp(members, event.ts)
        upsertChannel(channel)
        notifyGroupChannelHandlers { handler ->
            for (member in members) {
                handler.onUserJoined(channel, member)
            }
        }
        if (channel.shouldNotifyMemberCountChanged) {
            notifyGroupChannelHandlers { it.onGroupChannelsChanged(listOf(channel)) }
        }
    }

    /**
     * Only group channels with user data in the event are handled. Channel JSON in the event
     * replaces the member bookkeeping entirely; without it, super channels update their count, and
     * other channels remove the member and recount joined members.
     */
    fun handleLeaveEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleLeaveEvent(event: $event, channel: ${channel.summary})")
        if (channel !is GroupChannel) {
            return
        }

        val userJson = event.data ?: return
        val member = Member(context, userJson)
        saveUsersWithTimestamp(listOf(member), event.ts)

        val channelJson = event.channelJson
        if (channelJson != null) {
            channel.updateWith(channelJson)
        } else if (channel.isSuper) {
            channel.updateMemberCount(userJson, event.ts)
        } else {
            channel.removeMember(member)
            channel.updateJoinedMemberCount()
        }
        event.isPublic?.let { channel.isPublic = it }
        event.isDistinct?.let { channel.isDistinct = it }

        // Follows the same rules as a ban of the current user: counts and times reset, then the
        // channel is kept as LEFT, marked LEFT and deleted, or marked NONE and deleted, depending
        // on trackMemberState and keepLeftChannels. When another member leaves, the channel is
        // only upserted.
        if (context.currentUser?.userId == member.userId) {
            channel.unreadMessageCount = 0
            channel.unreadMentionCount = 0
            channel.invitedAt = 0L
            channel.joinedAt = 0L
            if (context.trackMemberState) {
                channel.myMemberState = MemberState.LEFT
                if (context.keepLeftChannels) {
                    upsertChannel(channel)
                } else {
                    cacheManager.deleteChannel(channel.url, channel.isChatNotification)
                }
            } else {
                channel.myMemberState = MemberState.NONE
                cacheManager.deleteChannel(channel.url, channel.isChatNotification)
            }
        } else {
            upsertChannel(channel)
        }

        // The leaver's typing flag is cleared before any notice, but its notice is sent last,
        // after onUserLeft and any member-count change, and only if updateTypingStatus reports a
        // change.
        val typingStatusChanged = channel.updateTypingStatus(member, false)
        notifyGroupChannelHandlers { it.onUserLeft(channel, member) }
        if (channel.shouldNotifyMemberCountChanged) {
            notifyGroupChannelHandlers { it.onGroupChannelsChanged(listOf(channel)) }
        }
        if (typingStatusChanged) {
            notifyGroupChannelHandlers { it.onTypingStatusUpdated(channel) }
        }
    }

    /**
     * Only channel-scoped ReceiveCommands get a channel; every other command is handled with a
     * null channel and cacheExisted false. cacheExisted is read before getChannel because
     * getChannel can add the channel to the cache, and checking afterwards could not tell a prior
     * entry from one made by this lookup. A failed lookup is logged and treated as no channel, and
     * completionHandler runs after the matching handler returns.
     */
    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        val channelAndCache: Pair<BaseChannel?, Boolean> =
            if (command is ReceiveCommand && command.isChannelEvent) {
                val channelUrl = command.json.getStringOr("channel_url", "")
                val cacheExisted = cacheManager.hasChannel(channelUrl)
                val channelType = RoomType.fromValue(command.json.getStringOr("channel_type", ""))
                try {
                    getChannel<BaseChannel>(channelType, true, channelUrl, true) to cacheExisted
                } catch (e: ChatException) {
                    Logger.e(e)
                    null to false
                }
            } else {
                null to false
            }

        val (channel, cacheExisted) = channelAndCache
        Logger.dev("onEvent(command: $command, channel: ${channel?.summary}, cacheExisted: $cacheExisted)")

        when (command) {
            is LifecycleCommand -> handleSystemEvent(command)
            is ReceivedMetaCommand -> handleReactionCommand(command, channel)
            is ReadStatusCommand -> {
                if (command.isExcluded) {
                    handleReceivedUnreadCommand(command, channel, cacheExisted)
                } else {
                    handleReceivedReadCommand(command, channel, cacheExisted)
                }
            }
            is DeliveredCommand -> handleDeliveryEventCommand(command, channel, cacheExisted)
            is ThreadInfoCommand -> handleReceivedThreadInfoCommand(command, channel)
            is ChannelSyncCommand -> {
                // A sync command whose channel could not be resolved is handled only as a possible
                // deletion.
                if (channel == null) {
                    handleChannelEventCommandIfChannelNotExist(command.channelInfo)
                } else {
                    handleChannelEvent(command, channel, cacheExisted)
                }
            }
            is BaseMessageCommand2 -> handleNewMessage2(command, channel, cacheExisted)
            is UpdateMessageCommand -> handleUpdatedMessage(command, channel, cacheExisted)
            is DeleteMessageCommand -> handleDeletedMessage(command, channel)
            is ChannelCountsCommand -> handleMemberCountUpdate(command)
            is PollCommand -> handlePollUpdateEvent(command, channel)
            is VoteCommand -> handlePollVoteEvent(command, channel)
            is UserEventCommand -> handleUserEvent(command)
        }

        completionHandler()
    }

    /**
     * Only channels already in the cache are updated, and counts for other URLs are skipped. A
     * group channel is reported only when updateMemberCounts reports a change and
     * shouldNotifyMemberCountChanged is true, while every cached open channel gets the new
     * participant count and is reported. Each kind is sent as one batch, and an empty batch sends
     * nothing.
     */
    fun handleMemberCountUpdate(command: ChannelCountsCommand) {
        Logger.dev("handleMemberCountUpdated(command: $command)")

        val groupChannels = ArrayList<GroupChannel>()
        for (count in command.groupChannels) {
            val groupChannel = cacheManager.getChannelFromCache(count.channelUrl) as? GroupChannel
            if (groupChannel == null ||
                !groupChannel.updateMemberCounts(count.memberCount, count.joinedMemberCount) ||
                !groupChannel.shouldNotifyMemberCountChanged
            ) {
                continue
            }
            groupChannels.add(groupChannel)
        }

        val openChannels = ArrayList<OpenChannel>()
        for (count in command.openChannels) {
            val openChannel = cacheManager.getChannelFromCache(count.getChannelUrl()) as? OpenChannel ?: continue
            openChannel.participantCount = count.getParticipantCount()
            openChannels.add(openChannel)
        }

        if (groupChannels.isNotEmpty()) {
            notifyGroupChannelHandlers { it.onGroupChannelsChanged(groupChannels) }
        }
        if (openChannels.isNotEmpty()) {
            notifyOpenChannelHandlers { it.onOpenChannelsChanged(openChannels) }
        }
    }

    /**
     * Meta counters are only reported, never stored on the channel or upserted. Created, updated
     * and deleted keys each trigger their own notice, and only when non-empty; feed channels are
     * ignored.
     */
    fun handleMetaCountersEvent2(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleMetaCountersEvent(event: $event, channel: ${channel.summary})")
        if (channel is FeedChannel) {
            return
        }

        val created = event.createdMetaCounters
        val updated = event.updatedMetaCounters
        val deletedKeys = event.deletedMetaCounterKeys

        if (created.isNotEmpty()) {
            notifyHandlers(false) { it.onMetaCountersCreated(channel, created) }
        }
        if (updated.isNotEmpty()) {
            notifyHandlers(false) { it.onCountersUpdated(channel, updated) }
        }
        if (deletedKeys.isNotEmpty()) {
            notifyHandlers(false) { it.onCounterKeysDeleted(channel, deletedKeys) }
        }
    }

    /**
     * Changes are applied with the event timestamp in the order created, updated, deleted, and the
     * channel is persisted once if any of the three is non-empty. The notices follow the same
     * order and the same emptiness checks.
     */
    fun handleMetaDataEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleMetaDataEvent(event: $event, channel: ${channel.summary})")
        if (channel is FeedChannel) {
            return
        }

        val created = event.createdMetaData
        val updated = event.updatedMetaData
        val deletedKeys = event.deletedMetaDataKeys
        channel.upsertMetaData(created, event.ts)
        channel.upsertMetaData(updated, event.ts)
        channel.deleteMetaData(deletedKeys, event.ts)

        if (created.isNotEmpty() || updated.isNotEmpty() || deletedKeys.isNotEmpty()) {
            upsertChannel(channel)
        }

        if (created.isNotEmpty()) {
            notifyHandlers(false) { it.onCreated(channel, created) }
        }
        if (updated.isNotEmpty()) {
            notifyHandlers(false) { it.onUpdated(channel, updated) }
        }
        if (deletedKeys.isNotEmpty()) {
            notifyHandlers(false) { it.onDeleted(channel, deletedKeys) }
        }
    }

    /**
     * Feed channels and events without user data are ignored. A mute builds a RestrictedUser
     * marked MUTED and an unmute a plain User2. Only group channels record the muted state and are
     * upserted; open channels just pass the notice on.
     */
    fun handleMuteEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleMuteEvent(event: $event, channel: ${channel.summary})")
        if (channel is FeedChannel) {
            return
        }

        val isMute = event.category == ChannelState.USER_CHANNEL_MUTE
        val userJson = event.data ?: return
        val user: User2 = if (isMute) {
            RestrictedUser(context, userJson, RestrictedUserType.MUTED)
        } else {
            User2(context, userJson)
        }
        saveUsersWithTimestamp(listOf(user), event.ts)

        if (channel is GroupChannel) {
            channel.updateMutedState(user, isMute)
            upsertChannel(channel)
        }

        if (isMute) {
            notifyHandlers(false) { it.onUserMuted(channel, user) }
        } else {
            notifyHandlers(false) { it.onUserUnmuted(channel, user) }
        }
    }

    /**
     * Sets the cached message status for this channel and ts to READ, then notifies
     * userEventHandlers only.
     */
    @WorkerThread
    fun markAsAllRead(channel: BaseChannel, ts: Long) {
        cacheManager.updateMessageStatus(channel.url, ts, NotificationStatus2.READ)
        notifyUserEventHandlers { it.onMessagesRead(channel, ts) }
    }

    /**
     * A null channel or a message the factory cannot build ends handling. When the current user
     * sent the message, the current user object takes on the sender's latest properties.
     */
    fun handleNewMessage2(command: BaseMessageCommand2, channel: BaseChannel?, cacheExisted: Boolean) {
        Logger.dev("handleNewMessage(command: $command, channel: ${channel?.summary}, cacheExisted: $cacheExisted)")
        if (channel == null) {
            return
        }

        val message = MessageFactory.createFromSentMessage(context, this, command) ?: return

        val currentUser = context.currentUser
        if (BaseMessage.isSentByUser(message, currentUser)) {
            val sender = message.sender
            if (sender != null && currentUser != null) {
                currentUser.updateProperties(sender)
            }
        }

        // Open channels get onReceived only while the channel is registered, so not after a ban of
        // the current user has unregistered it; mention notices go out regardless of registration.
        // Channel types other than group, feed and open get nothing.
        if (channel !is GroupChannel && channel !is FeedChannel) {
            if (channel is OpenChannel) {
                if (OpenChannel.isRegistered(channel.url)) {
                    notifyHandlers { it.onReceived(channel, message) }
                }
                if (message.isMentionedCurrentUser) {
                    notifyHandlers { it.onMentionReceived(channel, message) }
                }
            }
        } else {
            // For group and feed channels, onNewMessage decides whether the channel itself
            // changed, and a null result from dispatchChannel counts as no change. Only a change
            // upserts the channel and sends onChannelChanged, which comes after onReceived.
            val channelChanged = channel.dispatchChannel { groupChannel ->
                val changed = groupChannel.onNewMessage(message, cacheExisted)
                if (changed) {
                    upsertChannel(channel)
                }
                changed
            } ?: false

            notifyHandlers { it.onReceived(channel, message) }
            if (channelChanged) {
                notifyHandlers { it.onChannelChanged(channel) }
            }
            if (message.isMentionedCurrentUser) {
                notifyHandlers { it.onMentionReceived(channel, message) }
            }
        }
    }

    /**
     * Feed channels are ignored. In group channels the current user's role is recomputed from the
     * new operator list before the list is stored, and it is left as it is when no one is logged
     * in. Open channels store the list only. The channel is then upserted and all registries
     * except connectionHandlers are notified.
     */
    fun handleOperatorChanged(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleOperatorChanged(event: $event, channel: ${channel.summary})")
        if (channel is FeedChannel) {
            return
        }

        val operators = event.operators
        if (channel is GroupChannel) {
            val currentUser = context.currentUser
            if (currentUser != null) {
                channel.myRole = if (operators.any { it.userId == currentUser.userId }) {
                    OperatorMode.OPERATOR
                } else {
                    OperatorMode.NONE
                }
            }
            channel.updateOperators(operators, event.ts)
        } else if (channel is OpenChannel) {
            channel.updateOperators(operators, event.ts)
        }

        upsertChannel(channel)
        notifyHandlers(false) { it.onOperatorUpdated(channel) }
    }

    /**
     * Feed channels and events without data are ignored. Nothing is stored or sent unless
     * updatePinnedMessage reports a change. Then the channel is upserted, and only the listeners
     * for its own type get the pin notice followed by onChannelChanged.
     */
    fun handlePinMessageUpdatedEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handlePinMessageUpdatedEvent(event: $event, channel: ${channel.summary})")
        if (channel is FeedChannel) {
            return
        }

        val pinnedJson = event.data ?: return
        if (channel.updatePinnedMessage(pinnedJson, event.ts)) {
            upsertChannel(channel)
            if (channel is GroupChannel) {
                notifyGroupChannelHandlers { it.onPinnedMessageUpdated(channel) }
                notifyGroupChannelHandlers { it.onChannelChanged(channel) }
            } else if (channel is OpenChannel) {
                notifyOpenChannelHandlers { it.onPinnedMessageUpdated(channel) }
                notifyOpenChannelHandlers { it.onChannelChanged(channel) }
            }
        }
    }

    /**
     * Null and feed channels are ignored, and so is a command with no json or no status. A
     * "removed" status reports the poll id, when present, without touching the cache. Any other
     * status is parsed into a PollUpdateEvent, written to the poll cache and reported to the
     * listeners for the channel's type.
     */
    fun handlePollUpdateEvent(command: PollCommand, channel: BaseChannel?) {
        Logger.dev("handlePollUpdateEvent(command: $command)")
        if (channel != null && channel !is FeedChannel) {
            val status = command.json?.let { it.getStringOrNull("status") }
            if (status != null) {
                if (status == "removed") {
                    val pollId = command.json.getLongOrNull("id")
                    if (pollId != null) {
                        if (channel is GroupChannel) {
                            notifyGroupChannelHandlers { it.onPollDeleted(channel, pollId) }
                        } else if (channel is OpenChannel) {
                            notifyOpenChannelHandlers { it.onPollDeleted(channel, pollId) }
                        }
                    }
                } else {
                    val pollUpdateEvent = PollUpdateEvent.fromJson(command.json)
                    cacheManager.updatePoll(channel.url, pollUpdateEvent)
                    if (channel is GroupChannel) {
                        notifyGroupChannelHandlers { it.onPollUpdated(channel, pollUpdateEvent) }
                    } else if (channel is OpenChannel) {
                        notifyOpenChannelHandlers { it.onPollUpdated(channel, pollUpdateEvent) }
                    }
                }
            }
        }
    }

    /**
     * Every vote command for a non-feed channel is parsed, cached and reported, and the group or
     * open listeners are chosen by channel type.
     */
    fun handlePollVoteEvent(command: VoteCommand, channel: BaseChannel?) {
        Logger.dev("handlePollVoteEvent(command: $command)")
        if (channel != null && channel !is FeedChannel) {
            val pollVoteEvent = PollVoteEvent.fromJson(command.json)
            cacheManager.updatePollVote(channel.url, pollVoteEvent)
            if (channel is GroupChannel) {
                notifyGroupChannelHandlers { it.onPollVoted(channel, pollVoteEvent) }
            } else if (channel is OpenChannel) {
                notifyOpenChannelHandlers { it.onPollVoted(channel, pollVoteEvent) }
            }
        }
    }

    /**
     * The reaction cache is written only when the channel supports message caching, but the notice
     * goes out either way, to every registry except connectionHandlers.
     */
    fun handleReactionCommand(command: ReceivedMetaCommand, channel: BaseChannel?) {
        Logger.dev("handleReactionCommand(command: $command, channel: ${channel?.summary})")
        if (channel != null && channel !is FeedChannel) {
            if (channel.isMessageCacheSupported) {
                cacheManager.updateReaction(channel.url, command.metaCounters)
            }
            notifyHandlers(false) { it.onReactionUpdated(channel, command.metaCounters) }
        }
    }

    /**
     * Open channels and commands without a receipt are ignored. A receipt counts as new when the
     * channel was not cached before this event or when updateReadReceipt reports a change, and a
     * receipt from the current user also clears the unread counts. For example, in a cached
     * channel, another user's unchanged receipt neither upserts nor notifies.
     */
    fun handleReceivedReadCommand(command: ReadStatusCommand, channel: BaseChannel?, cacheExisted: Boolean) {
        Logger.dev("handleReceivedReadCommand(command: $command, channel: ${channel?.summary}, cacheExisted: $cacheExisted)")
        if (channel != null && channel !is OpenChannel) {
            val readStatus = command.receiptState ?: return
            val readerId = readStatus.reader.userId
            val isMyReadStatus = readerId == context.currentUser?.userId

            var readReceiptUpdated = false
            val channelChanged = channel.dispatchChannel { groupChannel ->
                readReceiptUpdated = !cacheExisted ||
                    groupChannel.updateReadReceipt(readStatus.reader.userId, readStatus.timestamp, false)
                if (isMyReadStatus) {
                    groupChannel.unreadMessageCount = 0
                    groupChannel.unreadMentionCount = 0
                }
                isMyReadStatus || readReceiptUpdated
            } ?: false

            if (channelChanged) {
                upsertChannel(channel)
            }
            if (readReceiptUpdated) {
                if (channel is GroupChannel) {
                    // Group channels get the per-member broadcast plus
                    // onUnreadMemberStatusUpdated. Feed channels instead notify userEventHandlers
                    // and connectionHandlers through notifyConnectionHandlers.
                    notifyGroupChannelHandlers(BroadcastMemberInfo(channel, readStatus))
                    notifyGroupChannelHandlers { it.onUnreadMemberStatusUpdated(channel) }
                } else if (channel is FeedChannel) {
                    notifyConnectionHandlers { it.onReadStatusUpdated(channel) }
                }
            }
            // onChannelChanged is sent last, and only when the channel was upserted above.
            if (channelChanged) {
                notifyHandlers { it.onChannelChanged(channel) }
            }
        }
    }

    /**
     * Works like reactions: the thread cache is written only when message caching is supported,
     * and the notice is always sent for non-feed channels.
     */
    fun handleReceivedThreadInfoCommand(command: ThreadInfoCommand, channel: BaseChannel?) {
        Logger.dev("handleReceivedThreadInfoCommand(command: $command, channel: ${channel?.summary})")
        if (channel != null && channel !is FeedChannel) {
            if (channel.isMessageCacheSupported) {
                cacheManager.updateThreadInfo(channel.url, command.threadInfoEvent)
            }
            notifyHandlers(false) { it.onThreadUpdated(channel, command.threadInfoEvent) }
        }
    }

    /**
     * Builds one "notification" stat per message, using empty tags and an empty template key when
     * the message has no notification data. It keeps going after a failed append and returns true
     * only if every append returned non-null, so an empty list returns true.
     */
    fun appendImpressionStat(action: String, messages: List<BaseMessage>, source: String? = null): Boolean {
        var allAppended = true
        for (message in messages) {
            val tags = message.notificationData?.tags ?: emptyList()
            val templateKey = message.notificationData?.templateKey ?: ""
            val appended = statsCollectorManager.appendStat(
                NotificationStat(
                    action, templateKey, message.channelUrl, tags, message.messageId,
                    "notification", message.createdAt, source, message.updatedAt
                )
            ) != null
            if (!appended) {
                Logger.dev("appendImpressionStat() - [${message.messageId}] append stat failed")
            }
            allAppended = allAppended && appended
        }
        return allAppended
    }

    /**
     * Only group channels with a receipt are handled. With a prior cache entry, updateReadReceipt
     * decides, called with its last argument true unlike the read path; without one, only the
     * current user's own receipt counts as a change. A change upserts the channel and sends the
     * member broadcast, the unread-member notice and onChannelChanged.
     */
    fun handleReceivedUnreadCommand(command: ReadStatusCommand, channel: BaseChannel?, cacheExisted: Boolean) {
        Logger.dev("handleReceivedUnreadCommand(command: $command, channel: ${channel?.summary}, cacheExisted: $cacheExisted)")
        if (channel !is GroupChannel) {
            return
        }

        val readStatus = command.receiptState ?: return
        val isMyReadStatus = readStatus.reader.userId == context.currentUser?.userId
        val updated = if (cacheExisted) {
            channel.updateReadReceipt(readStatus.reader.userId, readStatus.timestamp, true)
        } else {
            isMyReadStatus
        }
        if (updated) {
            upsertChannel(channel)
            notifyGroupChannelHandlers(BroadcastMemberInfo(channel, readStatus))
            notifyGroupChannelHandlers { it.onUnreadMemberStatusUpdated(channel) }
            notifyHandlers { it.onChannelChanged(channel) }
        }
    }

    /**
     * Only group channels with user data are handled. The category picks start or end, and
     * listeners are notified whether or not the typing state changed.
     */
    fun handleTypingEvent2(event: ChannelInfo, channel: BaseChannel) {
        val message = "handleTypingEvent(event: $event, channel: ${channel.summary})"
        Logger.dev(message)
        if (channel !is GroupChannel) {
            return
        }

        val userJson = event.data ?: return
        val user = User2(context, userJson)
        saveUsersWithTimestamp(listOf(user), event.ts)
        channel.updateTypingStatus(user, event.category == ChannelState.TYPING_START)
        notifyGroupChannelHandlers { it.onTypingStatusUpdated(channel) }
    }

    /**
     * Broadcasts to the typed registries in a fixed order, with connectionHandlers last and
     * optional. baseHandlers are not reached from here, only from notifyAllMessageHandlers.
     */
    fun notifyHandlers(
        isNotifyConnectionHandlers: Boolean = true,
        exec: (BaseChannelHandler) -> Unit
    ) {
        messageHandlers.broadcast(exec)
        userEventHandlers.broadcast(exec)
        groupChannelHandlers.broadcast(exec)
        openChannelHandlers.broadcast(exec)
        if (isNotifyConnectionHandlers) {
            connectionHandlers.broadcast(exec)
        }
    }

    /**
     * Only group channels are handled: the hidden state is cleared, the channel persisted, and the
     * change reported to all registries.
     */
    fun handleUnhiddenEvent(event: ChannelInfo, channel: BaseChannel) {
        Logger.dev("handleUnhiddenEvent(event: $event, channel: ${channel.summary})")
        if (channel !is GroupChannel) {
            return
        }

        channel.hiddenState = HiddenState.UNHIDDEN
        upsertChannel(channel)
        notifyHandlers { it.onChannelChanged(channel) }
    }

    /**
     * A null channel or a message that cannot be built ends handling, and the current user's
     * properties follow their own sent message. The pinned-message check runs for every channel
     * type, before the split by type.
     */
    fun handleUpdatedMessage(command: UpdateMessageCommand, channel: BaseChannel?, cacheExisted: Boolean) {
        Logger.dev("handleUpdatedMessage(command: $command, channel: ${channel?.summary}, cacheExisted: $cacheExisted)")
        if (channel == null) {
            return
        }

        val message = MessageFactory.createFromSentMessage(context, this, command) ?: return

        val currentUser = context.currentUser
        val isSentByMe = BaseMessage.isSentByUser(message, currentUser)
        if (isSentByMe) {
            val sender = message.sender
            if (sender != null && currentUser != null) {
                currentUser.updateProperties(sender)
            }
        }

        val pinnedMessageUpdated = updatePinnedMessageIfNeeded(channel, message)
        // Open channels get onUpdated and, when the pin was replaced, the pin notice and
        // onChannelChanged. Types other than group, feed and open get nothing.
        if (channel !is GroupChannel && channel !is FeedChannel) {
            if (channel is OpenChannel) {
                notifyHandlers { it.onUpdated(channel, message) }
                if (pinnedMessageUpdated) {
                    notifyOpenChannelHandlers { it.onPinnedMessageUpdated(channel) }
                }
                if (pinnedMessageUpdated) {
                    notifyOpenChannelHandlers { it.onChannelChanged(channel) }
                }
            }
        } else {
            // onMessageUpdated reports whether the channel changed, and a mention notice is due
            // only for a message that mentions the current user and was not sent by them. A null
            // result from dispatchChannel means neither.
            val result = channel.dispatchChannel { groupChannel ->
                val changed = groupChannel.onMessageUpdated(message, cacheExisted, isSentByMe)
                if (changed) {
                    upsertChannel(channel)
                }
                Pair(changed, message.isMentionedCurrentUser && !isSentByMe)
            } ?: Pair(false, false)

            val (channelChanged, mentioned) = result
            notifyHandlers { it.onUpdated(channel, message) }
            // A replaced pin alone is enough to send onChannelChanged here, while the upsert above
            // depends only on onMessageUpdated.
            if (channelChanged || pinnedMessageUpdated) {
                notifyHandlers { it.onChannelChanged(channel) }
            }
            if (mentioned) {
                notifyHandlers { it.onMentionReceived(channel, message) }
            }
            if (pinnedMessageUpdated && channel is GroupChannel) {
                notifyGroupChannelHandlers { it.onPinnedMessageUpdated(channel) }
            }
        }
    }

    /**
     * Reaches userEventHandlers and connectionHandlers only.
     */
    fun notifyConnectionHandlers(exec: (ChannelEventAdapter) -> Unit) {
        userEventHandlers.broadcast(exec)
        connectionHandlers.broadcast(exec)
    }

    /**
     * Only block and unblock events are handled, and only when both users can be built. If the
     * current user is the blocker, each cached channel updates its state for the blockee; if the
     * current user is the blockee, for the blocker; a self-block runs both passes. The
     * LinkedHashSet keeps a channel changed by both passes once, so it is upserted once, in a
     * single batch, and no listener is notified.
     */
    fun handleUserEvent(command: UserEventCommand) {
        val message = "handleUserEvent(command: $command)"
        Logger.dev(message)
        when (command.userEvent.category) {
            UserEventType.USER_BLOCK, UserEventType.USER_UNBLOCK -> {
                val blocker = command.userEvent.blocker?.let { UserFactory.create(it) } ?: return
                val blockee = command.userEvent.blockee?.let { UserFactory.create(it) } ?: return
                val isBlock = command.userEvent.category == UserEventType.USER_BLOCK

                val channels = cacheManager.cachedChannels
                val changedChannels = LinkedHashSet<BaseChannel>()

                if (context.currentUser?.userId == blocker.userId) {
                    context.currentUser?.updateProperties(blocker)
                    for (channel in channels) {
                        channel.dispatchChannel { groupChannel ->
                            if (groupChannel.updateBlockedState(blockee, isBlock)) {
                                changedChannels.add(channel)
                            }
                        }
                    }
                }

                if (context.currentUser?.userId == blockee.userId) {
                    context.currentUser?.updateProperties(blockee)
                    for (channel in channels) {
                        channel.dispatchChannel { groupChannel ->
                            if (groupChannel.updateBlockedState(blocker, isBlock)) {
                                changedChannels.add(channel)
                            }
                        }
                    }
                }

                if (changedChannels.isNotEmpty()) {
                    upsertChannels(changedChannels.toList())
                }
            }

            else -> {}
        }
    }

    /** An updated message that is the channel's latest pinned message replaces it; true when it did. */
    private fun updatePinnedMessageIfNeeded(channel: BaseChannel, message: BaseMessage): Boolean {
        if (channel.latestPinnedMessage?.messageId != message.messageId) return false
        channel.latestPinnedMessage = message
        return true
    }

    fun notifyUserEventHandlers(exec: (app.channel.broadcast.BaseChannelHandler) -> Unit) {
        userEventHandlers.broadcast(exec)
    }

    /**
     * The context parameter is the platform Context and shadows the session context property
     * inside this method; both it and the config go straight to the cache manager.
     */
    fun initDatabase(context: Context, handler: DatabaseConfig) {
        cacheManager.initDatabase(context, handler)
    }

    fun notifyGroupChannelHandlers(exec: (GroupChannelEventAdapter) -> Unit) {
        messageHandlers.broadcast(exec)
        groupChannelHandlers.broadcast(exec)
    }

    /**
     * Only the "message_purge_offset" entry is read: when it is a JSON object its values are read
     * as longs and handed to the cache manager, and other keys or other JSON shapes are ignored.
     */
    @WorkerThread
    fun processConfigs2(configs: Map<String, JsonElement>) {
        Logger.dev("processConfigs() configs = [$configs]")

        val purgeOffsetParams = configs["message_purge_offset"]
        if (purgeOffsetParams != null) {
            purgeOffsetParams.getAsJsonObjectOrNull()?.let { purgeOffsetValues ->
                cacheManager.updatePurgeOffsets(purgeOffsetValues.getLongMap())
            }
        }
    }

    /**
     * Is the only broadcast that reaches baseHandlers; it also reaches messageHandlers and
     * userEventHandlers.
     */
    fun notifyAllMessageHandlers(exec: (ChannelEventListener) -> Unit) {
        messageHandlers.broadcast(exec)
        userEventHandlers.broadcast(exec)
        baseHandlers.broadcast(exec)
    }

    /**
     * The previous timer is stopped first, and since the scheduler is assigned only here, at most
     * one runs at a time. On each tick, only channels whose invalidateTypingStatus returns true
     * are reported.
     */
    fun restartScheduler() {
        scheduler?.stop()

        // periodically expires typing indicators of cached group channels
        scheduler = TimeoutTimer("cm-tss", 1000L, true, { _ ->
            for (groupChannel in cacheManager.groupChannels) {
                if (groupChannel.invalidateTypingStatus()) {
                    notifyGroupChannelHandlers { it.onTypingStatusUpdated(groupChannel) }
                }
            }
        }, null).also { it.start() }
    }

    fun notifyOpenChannelHandlers(exec: (OpenChannelBaseHandler) -> Unit) {
        openChannelHandlers.broadcast(exec)
    }

    /**
     * Without a logged-in user nothing is disposed. Removal and disposal happen under the same
     * lock, so other code that locks the list never sees a collection that was removed but not yet
     * disposed.
     */
    fun disposeOtherUserCollections() {
        val currentUser = context.currentUser ?: return
        synchronized(collections) {
            val otherUserCollections = collections.filter { it.userId != currentUser.userId }
            collections.removeAll { it.userId != currentUser.userId }
            for (collection in otherUserCollections) {
                Logger.info("Logged in with different userId. disposing ${collection.instanceId}")
                collection.dispose(true)
            }
        }
    }

    /**
     * The collection leaves the list before its senders are pruned. The pruning task queued by
     * removeUserCache takes the same lock, so it cannot run until this block releases it.
     */
    fun removeCollection(collection: BaseCollection) {
        Logger.dev("removeCollection. collections: ${collection.instanceId}")
        synchronized(collections) {
            collections.remove(collection)
            removeUserCache(collection)
        }
    }

    /**
     * Both variants build or merge the channel through createOrUpdateChannel and then upsert it:
     * this one writes memory and DB, while the InMemory variant passes true as the last argument
     * and writes memory only. The cast to T is unchecked, so the caller's expected type must match
     * type.
     */
    @Suppress("UNCHECKED_CAST")
    @WorkerThread
    @Throws(ChatException::class)
    fun <T : BaseChannel> getOrCreateChannel(type: RoomType, channelObject: JsonObject): T {
        return upsertChannel(
            cacheManager.createOrUpdateChannel(type, channelObject, false),
            UpsertType.MEMORY_AND_DB
        ) as T
    }

    @Suppress("UNCHECKED_CAST")
    @WorkerThread
    @Throws(ChatException::class)
    fun <T : BaseChannel> getOrCreateChannelInMemory(type: RoomType, channelObject: JsonObject): T {
        return upsertChannel(
            cacheManager.createOrUpdateChannel(type, channelObject, true),
            UpsertType.MEMORY
        ) as T
    }

    /**
     * Runs the work on a new thread and blocks the caller until it finishes, and an exception
     * thrown there comes back wrapped in ExecutionException. App configs are refreshed first on
     * every call, even before the context is initialized; the remaining steps require an
     * initialized context.
     */
    @WorkerThread
    @Throws(InterruptedException::class, ExecutionException::class)
    fun startLocalCachingJobs2(exception: ChatException?, connectId: String) {
        Logger.d("[$connectId] startLocalCachingJobs(), exception: $exception")
        Logger.printStackTrace(exception)

        ThreadPools.submitOnNewThread("cm-slcj") {
            updateAppConfigs2()
            if (!context.isInitialized) {
                return@submitOnNewThread
            }

            // The DB is loaded and messageSender.load() runs only on the first call since start or
            // since a memory clear, and cacheLoaded is set before the channel settings load.
            if (!cacheLoaded.get()) {
                Logger.dev("[$connectId] loading from db")
                cacheManager.loadFromDb(context.isInitialized)
                messageSender.load()
                cacheLoaded.set(true)
                cacheManager.loadChannelSettings()
            }

            // A non-null exception still allows the DB load above, but the channel and message
            // syncs and the sender start only when there is no exception.
            if (exception == null) {
                cacheManager.startChannelSync()
                cacheManager.startMessageSync()
                messageSender.start()
            }
        }.get()
    }

    /**
     * Always builds a new instance from the JSON, with no cache read or write; upsertGroupChannels
     * uses it for DB-only upserts.
     */
    fun getOrCreateChannelInstance(type: RoomType, obj: JsonObject): BaseChannel {
        Logger.dev("createChannelInstance(type: $type, obj: $obj)")
        return when (type) {
            RoomType.OPEN -> OpenChannel(context, this, messageSender, obj)
            RoomType.GROUP -> GroupChannel(context, this, messageSender, obj)
            RoomType.FEED -> FeedChannel(context, this, messageSender, obj)
        }
    }

    /**
     * The sender is always stopped. MEMORY_ONLY and DB_AND_MEMORY clear the memory cache and reset
     * cacheLoaded, so the next start reloads from the DB. DB_ONLY and DB_AND_MEMORY stop syncs,
     * clear the sender, the DB and the local-cache prefs, then run the pending task if one is set.
     * Any other value only stops the sender.
     */
    @WorkerThread
    fun stopLocalCachingJobs2(clearCache: CacheLocation) {
        Logger.d("stopLocalCachingJobs() clearCache=$clearCache")
        messageSender.stop()

        if (clearCache == CacheLocation.MEMORY_ONLY || clearCache == CacheLocation.DB_AND_MEMORY) {
            cacheManager.clearMemoryCache()
            cacheLoaded.set(false)
        }

        if (clearCache == CacheLocation.DB_ONLY || clearCache == CacheLocation.DB_AND_MEMORY) {
            cacheManager.stopSyncs()
            messageSender.clear()
            Logger.dev("clearing db caches.")
            cacheManager.clearDb()
            LocalCachePrefs.clearAll()

            val runnable = SendbirdChat.pendingTask
            runnable?.run()
        }
    }
}
