/*
 * Drives a chat session's connect, logout, disconnect and teardown on top of SessionContext and
 * its AuthMain, and starts or stops local caching through ChannelCacheManager. Construction
 * registers the cache manager and this instance with AuthMain's event dispatcher, then enqueues
 * the provider's command. Both connect paths give AuthMain a handler that refreshes token state
 * and calls setupLocalCachingAndNotify, which runs the caching jobs on a single database thread
 * before the caller's listener hears the result. Dispatcher commands arrive in onEvent: logout
 * clears the token, user and caches, while disable or suspend only stop the caching jobs.
 */
package context

import android.content.Context
import android.util.Log
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.cache3.AppLifecyclePrefs
import app.cache3.LocalCachePrefs
import app.channel.broadcast.ChannelCacheManager
import app.chat.main.AuthTokenType
import app.collection.GroupChannelCollection
import app.connection.ConnectionState2
import app.collection.GroupChannelCollectionHandler
import app.collection.NotificationCollectionHandler
import app.handler.BaseChannelHandler
import app.handler.ChannelGroupHandler
import app.handler.ConnectionListener
import app.handler.DisconnectListener
import app.handler.UserListener
import app.provider.CommandFactoryProvider
import app.provider.DbProvider
import app.query2.GroupChannelCollectionCreateParams
import app.query2.MessageCollectionCreateParams
import app.query2.MessageListParams
import app.sendbird.DatabaseConfig
import app.sendbird.user.ChannelDependencies
import app.stats.StatParser
import app.stats.StatSender
import app.stats.StatType
import app.url.Command
import app.util.ExecutorUtils
import app.util.ThreadPools
import channel.FeedChannel
import channel.OpenChannel
import channel.cache.CacheLocation
import channel.cache.ChatDatabase
import user.UserFactory
import user.User2
import eventdispatch.EventDispatcher
import eventdispatch.EventListener
import exception.SendbirdException
import events.AuthFailureEvent
import events.DisableCommand
import events.LogoutCommand
import events.RestartCommand
import events.ResumeCommand
import events.SetActiveCommand
import events.StartCommand
import events.SuspendCommand
import cleanup.CacheCleaner
import app.log.Logger
import notification.Notifications
import java.util.concurrent.ExecutorService

class SessionManager(
    appId: String,
    val context: SessionContext,
    dbProvider: DbProvider,
    commandFactoryProvider: CommandFactoryProvider
) : EventListener {
    /**
     * A single thread runs the caching jobs submitted by setupLocalCachingAndNotify one at a time,
     * in submission order, each followed by its listener call.
     */
    private val dbExecutor: ExecutorService = ThreadPools.newSinglePool("scm-dbt")
    private val callbackExecutor: ExecutorService = ThreadPools.newSinglePool("scm-ce")
    val cacheDb: ChatDatabase by lazy { dbProvider.create(context.initParams) }
    val eventDispatcher: EventDispatcher get() = context.authMain.eventDispatcher
    val statCollector: StatSender get() = context.authMain.statCollector

    /**
     * Lazy, but registerListeners reads it during init, so it, and the cacheDb passed to it, are
     * built when the manager is constructed.
     */
    internal val cacheManager by lazy {
        ChannelCacheManager(
            context,
            context.requestQueue,
            cacheDb,
            statCollector
        )
    }
    private val cacheTracker by lazy { ChannelDependencies(context, cacheManager) }
    private val cacheCleaner by lazy { CacheCleaner(context) }

    /**
     * Listeners are registered before the provider's command is enqueued, so events that follow
     * from that command can reach both this instance and the cache manager.
     */
    init {
        registerListeners()
        context.authMain.enqueueCommand(commandFactoryProvider.create(context))
    }

    val tokenType: ConnectionState2 get() = context.authMain.connectionState

    @WorkerThread
    private fun startLocalCachingJobs(exception: SendbirdException?, connectId: String) {
        Logger.debug("[$connectId] startLocalCachingJobs(), exception: $exception, useLocalCache: ${context.isInitialized}, isLoggedOut: ${context.hasNoUser}")
        Logger.error("[$connectId] startLocalCachingJobs(), exception: ${Log.getStackTraceString(exception)}")
        // Reading hasNoUser goes through the currentUser getter, which also creates or updates the
        // cached User2 from AuthMain; once logout has cleared the user, no caching jobs start.
        if (context.hasNoUser) return
        cacheManager.startLocalCachingJobs2(exception, connectId)
    }

    @WorkerThread
    internal fun stopLocalCachingJobs(clearCache: CacheLocation) {
        Logger.debug("stopLocalCachingJobs(), clearCache: $clearCache")
        cacheManager.stopLocalCachingJobs2(clearCache)
    }

    override fun onEvent(command: Command, completionHandler: () -> Unit) {
        Logger.error("onEvent() called with: command = [${command::class.simpleName}]")
        // Every branch falls through to completionHandler, ignored commands included, and handling
        // runs on the calling thread, so logout and disconnect work finishes inside this call.
        when (command) {
            is LogoutCommand -> handleLogout()
            is DisableCommand, SuspendCommand -> handleDisconnect()
            is AuthFailureEvent -> {}
            is StartCommand -> {
                // A restart is handled as a kind of start: token state is refreshed first so the
                // restarted caching jobs see the current client config, and the connect id is Re-
                // plus the current nanoTime. A plain start only stops notifications.
                if (command is RestartCommand) {
                    context.refreshTokenState()
                    startLocalCachingJobs(null, "Re-${System.nanoTime()}")
                    OpenChannel.reconnectAll()
                }
                Notifications.stop()
            }

            is SetActiveCommand -> {}
            is ResumeCommand -> {}
            else -> {}
        }
        completionHandler()
    }

    fun addEventHandler(identifier: String, handler: BaseChannelHandler) {
        cacheManager.addChannelHandler(identifier, handler)
    }

    /**
     * Returns false when the type string matches no StatType or the map cannot be parsed for it;
     * otherwise true exactly when appendStat returns non-null.
     */
    fun hasStatistic(type: String, stat: Map<String, Any?>): Boolean {
        val statType = StatType.findByValue(type) ?: return false
        val statEntity = StatParser.parseStat(stat, statType) ?: return false
        return statCollector.appendStat(statEntity) != null
    }

    fun authenticate2(
        userId: String,
        accessToken: String?,
        authTokenType: AuthTokenType,
        apiHost: String?,
        userListener: UserListener?
    ) {
        Logger.debug(">> authenticate() userId=$userId")
        val authMain = context.authMain
        // Local caching is on when no token is given, when it is an access token, or when a
        // session is already active; a non-empty token of another type with no active session
        // turns it off.
        authMain.setLocalCaching(
            accessToken.isNullOrEmpty() ||
                authTokenType == AuthTokenType.ACCESS_TOKEN || authMain.isSessionActive
        )

        // The handler refreshes token state before caching starts and adapts the result to the
        // optional userListener; with a null userListener the result is dropped after the caching
        // jobs run.
        authMain.authenticate(
            userId = userId,
            authToken = accessToken,
            apiHost = apiHost,
            handler = { user, exception ->
                context.refreshTokenState()

                setupLocalCachingAndNotify(
                    user = user?.let { UserFactory.create(it) },
                    apiHost = apiHost,
                    exception = exception,
                    connectId = "a-${System.nanoTime()}",
                    connectionListener = ConnectionListener { user, e -> userListener?.onUserEvent(user, e) }
                )
            }
        )
    }

    /**
     * Serializes calls on this instance only while AuthMain.connect is entered; the handler callback may
     * run later on another thread.
     */
    @AnyThread
    @Synchronized
    fun connect(
        userId: String,
        accessToken: String?,
        apiHost: String?,
        sessionKey: String?,
        connectId: String,
        connectionListener: ConnectionListener?
    ) {
        // handleLogout is passed as the existing-user logout callback, so that path clears the
        // token, user, caches and preferences through this manager.
        context.authMain.connect(
            userId = userId,
            accessToken = accessToken,
            apiHost = apiHost,
            wsHost = sessionKey,
            connectId = connectId,
            handleExistingUserLogout = { handleLogout() },
            handler = { user, exception ->
                context.refreshTokenState()
                setupLocalCachingAndNotify(
                    user = user?.let { UserFactory.create(it) },
                    apiHost = apiHost,
                    exception = exception,
                    connectId = connectId,
                    connectionListener = connectionListener
                )
            }
        )
    }

    fun createChannelCollection(params: GroupChannelCollectionCreateParams): GroupChannelCollection {
        // The lambda applies whatever function the collection supplies to this manager's event
        // dispatcher, so each collection uses the session's dispatcher.
        return cacheManager.createGroupChannelCollection(params = params) { dispatcher ->
            dispatcher(eventDispatcher)
        }
    }

    fun createMessageCollection(params: MessageCollectionCreateParams): GroupChannelCollectionHandler {
        // The returned collection is cast; any other runtime type throws ClassCastException here.
        return cacheManager.createGroupChannelMessageCollection(
            channel = params.channel,
            createParams = params,
            withEventDispatcher = { dispatcher ->
                dispatcher(eventDispatcher)
            }
        ) as GroupChannelCollectionHandler
    }

    fun createNotificationCollection(
        channel: FeedChannel,
        messageListParams: MessageListParams,
        startingPoint: Long,
        channelGroupHandler: ChannelGroupHandler?,
        isEnabled: Boolean
    ): NotificationCollectionHandler {
        return cacheManager.createMessageCollection(channel,
            messageListParams, startingPoint,
            channelGroupHandler, isEnabled, withEventDispatcher = { dispatcher ->
                dispatcher(eventDispatcher)
            }
        ) as NotificationCollectionHandler
    }

    fun destroy(clearCache: CacheLocation) {
        Logger.error("SendbirdChatMain destroy called")
        // Teardown order: AuthMain first, then caching jobs stop with the given clear scope, the
        // cache manager is destroyed, this listener unregistered, the database thread shut down,
        // and the database closed last.
        context.authMain.destroy()
        stopLocalCachingJobs(clearCache)
        cacheManager.destroy()
        eventDispatcher.unregister(this)
        dbExecutor.shutdown()
        cacheDb.close()
    }

    fun notifyDisconnected(disconnectListener: DisconnectListener?) {
        // The listener, if given, is called only through AuthMain's disconnect completion
        // callback.
        context.authMain.disconnect {
            disconnectListener?.onDisconnected()
        }
    }

    @WorkerThread
    internal fun handleDisconnect() {
        Logger.debug("handleDisconnect")
        stopLocalCachingJobs(CacheLocation.NONE)
    }

    @WorkerThread
    internal fun handleLogout() {
        Logger.debug("handleLogout()")
        // The empty token and null user clear the session on both sides, since the currentUser
        // setter also sets AuthMain's user to null; caching then stops with DB_AND_MEMORY as the
        // clear scope before cache preferences and notifications are cleared.
        context.setSessionToken("")
        context.currentUser = null
        stopLocalCachingJobs(CacheLocation.DB_AND_MEMORY)
        LocalCachePrefs.clearAll()
        Notifications.clear()
    }

    fun initNotifications(context: Context, handler: DatabaseConfig) {
        cacheManager.initDatabase(context, handler)
    }

    fun getEventHandler(identifier: String): BaseChannelHandler? {
        return cacheManager.getHandler(false, identifier)
    }

    @androidx.annotation.WorkerThread
    private fun registerListeners() {
        val dispatcher: EventDispatcher = eventDispatcher
        dispatcher.register(cacheManager)
        dispatcher.register(this)
    }

    fun setupLocalCachingAndNotify(
        user: User2?,
        apiHost: String?,
        exception: SendbirdException?,
        connectId: String,
        connectionListener: ConnectionListener?
    ) {
        Logger.error(
            "[$connectId] >> setupLocalCachingDataAndNotify(). useLocalCaching: %s, e: %s",
            context.isInitialized,
            Log.getStackTraceString(exception)
        )
        // The API host is stored only when a user came back and a host was given, so a result
        // without a user leaves the saved host unchanged.
        if (user != null && apiHost != null) {
            AppLifecyclePrefs.putString("KEY_CURRENT_API_HOST", apiHost)
        }

        // Caching jobs start before the listener is called, both on the database thread; if submit
        // yields null, the listener is called at once on the current thread and no caching jobs
        // start.
        ExecutorUtils.submit(dbExecutor) {
            startLocalCachingJobs(exception, connectId)
            connectionListener?.onConnected(user, exception)
        } ?: run { connectionListener?.onConnected(user, exception) }
    }
}
