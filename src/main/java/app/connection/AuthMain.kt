/*
 * Wires one connection session together around a shared ConnectionConfig. The API client,
 * WebSocket client and request queue are built lazily through injected factories, and lifecycle
 * and network callbacks are routed to the request queue. Most properties and setters read or write
 * fields of that shared config, so they touch state the queue and other collaborators also see.
 * Incoming commands pass through the onCommand overloads, where some kinds first go to the session
 * controller or stat sender, and each is then dispatched through the event dispatcher.
 * Construction registers with the lifecycle monitor and the network receiver, and destroy undoes
 * those registrations.
 */
package app.connection

import androidx.annotation.AnyThread
import androidx.annotation.VisibleForTesting
import api.request.ApiClient2
import app.core.ModuleType
import app.core.SynchronizedListenerRegistry
import app.log.Logger2
import app.net.ConnectionListener
import app.network.ChatService2
import app.network.ServiceClient
import app.session.AuthUser
import app.session.SessionController
import app.stats.LocalCacheStat
import app.stats.StatSender
import app.url.Command
import app.url.CommandFactory
import app.util.FutureUtils
import app.util.Response2
import com.google.gson.JsonObject
import com.sendbird.android.auth.NetworkReceiver
import connection2.LogoutReason
import connection2.RetryPolicy
import connection3.Connection
import eventdispatch.EventDispatcher
import events.AuthFailureEvent
import events.AuthRequestEvent
import events.AuthSuccessEvent
import events.ConnectionEventCommand
import events.LogoutCommand
import events.EnterBackgroundCommand
import events.EnterForegroundCommand
import events.Listener
import events.NetworkConnectedCommand
import events.NetworkDisconnectedCommand
import events.PauseCommand
import events.ReconnectCommand
import events.ResumeCommand
import events.SessionCommand
import events.SuspendCommand
import exception.SdkException
import sdkinfo.SdkInfoParams
import socket.command.LoginResponse
import socket.command.ReceiveUnreadCountCommand
import socket.command.UserEventCommand
import statistics.StatisticsRequest

/**
 * The default config takes the foreground flag from isForeground() once, at construction. After
 * that, the flag is not refreshed here; onForeground and onBackground only toggle autoReconnect.
 */
class AuthMain internal  constructor(
    initParams: AuthInitParams,
    private val applicationStateHandler: AppLifecycleMonitor,
    private val networkReceiver: NetworkReceiver,
    requestQueueProvider: ServiceFactory2,
    apiClientProvider: ConnectionFactory2,
    webSocketClientProvider: ConfigFactory,
    internal val eventDispatcher: EventDispatcher = EventDispatcher(),
    internal val context: ConnectionConfig = ConnectionConfig(
        initParams.context.applicationContext,
        initParams.appId,
        initParams.appVersion,
        initParams.useLocalCache,
        initParams.useDnsFallback,
        networkReceiver,
        applicationStateHandler.isForeground(),
        initParams.mainSdkInfo,
        SynchronizedListenerRegistry()
    )
) : ConnectionObserver, LifecycleListener, ChatService2 {
    /**
     * Returns the config's userId field, which is the same field setAccessToken writes.
     */
    val sessionKey: String
        get() = context.userId

    val clientConfig: AuthAppInfo?
        get() = context.eventHandler

    val updateInterval: Long
        get() = context.pingTimeout

    val authStore: RetryPolicy
        get() = context.retryPolicy

    val headers: MutableMap<ModuleType, String>
        get() = context.userAgentExtras

    val preferences: SdkInfoParams
        get() = context.sdkInfo

    val handlerRegistry: SynchronizedListenerRegistry<ConnectionListener>
        get() = context.connectionHandlerBroadcaster

    /**
     * Built on first access, with the base URL derived from the app id. Building it also forces
     * statCollector to be created.
     */
    val apiClient: ApiClient2 by lazy {
        apiClientProvider.create(this, FutureUtils.getBaseUrl(initParams.appId), statCollector)
    }
    /**
     * Creating the queue forces apiClient and webSocketClient. The init block forces this chain at
     * construction by storing the queue in the config.
     */
    val requestQueue: ServiceClient by lazy { requestQueueProvider.create(this, apiClient, webSocketClient) }
     /**
      * The stat sender's send function is sendStat, so stats leave through the request queue and
      * block on its response.
      */
     val statCollector: StatSender by lazy {
        StatSender(
            context,
            sendStat = ::sendStat
        )
    }
    /**
     * Built eagerly, unlike the lazy clients. Commands it reports are fed back into onCommand, so
     * they follow the same routing as commands from the connection.
     */
    val commandHandler: SessionController =
        SessionController(
            initParams.context,
            context,
            commandListener = { command -> onCommand(command) }
        )

    val connectionState: ConnectionState2
        get() = requestQueue.getSession()

    /**
     * The provider receives this instance. The client is first built when requestQueue is created.
     */
    @VisibleForTesting
    internal val webSocketClient: Connection by lazy { webSocketClientProvider.createConfig(this) }

    val currentUser: AuthUser?
        get() = context.session

    val isSessionActive: Boolean
        get() = context.started

    /**
     * Reports the autoReconnect flag, which setActive writes, onForeground sets to true and
     * onBackground sets to false.
     */
    val isLoggedIn: Boolean get() = context.autoReconnect

    /**
     * Reports the config's network-connected flag.
     */
    val isEncrypted: Boolean get() = context.isNetworkConnected

    val isConnected: Boolean get() = requestQueue.isConnected()

    /**
     * Runs as the last step of destroy. The default does nothing.
     */
    var destroyCallback: () -> Unit = {}

    /**
     * Assigning requestQueue into the config on the next steps forces the whole lazy client chain.
     * Network registration comes last and ends with initState on the receiver.
     */
    init {
        applicationStateHandler.add(this)

        context.requestQueue = requestQueue

        statCollector.appendStat(LocalCacheStat(useLocalCache = context.useLocalCache))

        networkReceiver.subscribe(this)
        networkReceiver.registerReceiver(context.appContext)
        networkReceiver.initState()
    }

    /**
     * An empty key returns null without consulting the registry. registerHandler also ignores
     * empty keys, so none is stored through it.
     */
    fun getHandler(channelHandlerKey: String): ConnectionListener? {
        if (channelHandlerKey.isEmpty()) {
            return null
        }
        return context.connectionHandlerBroadcaster.get(channelHandlerKey)
    }

    /**
     * Blocks the calling thread on get() until the queue's response future completes.
     */
    fun sendStat(request: StatisticsRequest): Response2<JsonObject> {
        return requestQueue.send(request).get()
    }

    /**
     * Copies the given waits into the connection's own, so later commands and reconnections use
     * them.
     */
    fun applyConnectionConfig(config: ConnectionTimeouts) {
        // Copies the six fields one by one. Any other cache fields keep their current values.
        context.cache.timeoutSeconds = config.timeoutSeconds
        context.cache.extraTimeoutSeconds = config.extraTimeoutSeconds
        context.cache.sessionTokenTimeout = config.sessionTokenTimeout
        context.cache.sessionKeyTimeout = config.sessionKeyTimeout
        context.cache.minDelay = config.minDelay
        context.cache.maxDelay = config.maxDelay
    }

    /**
     * Writes the same autoReconnect flag the lifecycle callbacks set, so the next foreground or
     * background event overwrites it.
     */
    fun setActive(active: Boolean) {
        context.autoReconnect = active
    }

    fun setUser(user: AuthUser?) {
        context.session = user
    }

    /**
     * Stores the token in the config's userId field, which sessionKey then returns.
     */
    fun setAccessToken(accessToken: String) {
        context.userId = accessToken
    }

    fun setForceRefresh(value: Boolean) {
        context.expiringSession = value
    }

    fun setNetworkEnabled(enabled: Boolean) {
        context.setNetworkEnabled(enabled)
    }

    fun setLocalCaching(enabled: Boolean) {
        context.authenticated = enabled
    }

    fun setCustomHeader(customHeader: String?) {
        context.appVersion = customHeader
    }

    /**
     * Passes the factory to the request queue's addListener.
     */
    fun enqueueCommand(eventRequest: CommandFactory) {
        requestQueue.addListener(eventRequest)
    }

    fun registerHandler(
        channelHandlerKey: String,
        connectionListener: ConnectionListener,
        withCtx: Boolean
    ) {
        if (channelHandlerKey.isEmpty()) {
            return
        }

        context.connectionHandlerBroadcaster.register(channelHandlerKey, connectionListener, withCtx)
    }

    /** Removes the connection listener registered under [channelHandlerKey]. */
    fun unregisterHandler(channelHandlerKey: String): ConnectionListener? =
        context.connectionHandlerBroadcaster.removeKey(channelHandlerKey)

    /**
     * A cached user is passed only when the config has no session and local caching is on. For
     * example, with session null and useLocalCache true, the result of getUserFromCache is passed;
     * with a session set, null is passed. The call then goes to requestQueue.connect.
     */
    fun authenticate(userId: String, authToken: String?, apiHost: String?,handler:((AuthUser?, SdkException?) -> Unit)?) {
        Logger2.debug(
            ">> authenticate() userId=$userId, apiHost=$apiHost, contextUserId: ${context.session?.userId}"
        )
        val context = context
        val user: AuthUser? =
            if (context.session != null || !context.useLocalCache) {
                null
            } else commandHandler.getUserFromCache()
        requestQueue.connect(
            userId,
            authToken,
            apiHost,
            user,
            handler
        )
    }

    /**
     * Synchronized on this instance, so concurrent calls run one at a time. Unlike authenticate,
     * the cache check asks the queue for its user id rather than reading the config session. The
     * work then goes to requestQueue.reconnect.
     */
    @AnyThread
    @Synchronized
    fun connect(
        userId: String,
        accessToken: String?,
        apiHost: String?,
        wsHost: String?,
        connectId: String,
        handleExistingUserLogout: () -> Unit,
        handler: ((AuthUser?, SdkException?) -> Unit)?
    ) {
        Logger2.debug(
            ">> connect() userId=$userId, apiHost=$apiHost, wsHost=$wsHost, csmUserId: " +
                    requestQueue.getUserId()
        )
        val context = context
        val user: AuthUser? =
            if (requestQueue.getUserId() != null || !context.useLocalCache) {
                null
            } else commandHandler.getUserFromCache()
        requestQueue.reconnect(
            userId,
            accessToken,
            apiHost,
            wsHost,
            user,
            connectId,
            { handleExistingUserLogout() },
            handler
        )
    }

    /**
     * Drains the handler registry and calls getListeners(true) on the session controller. It then
     * destroys the stat sender, unregisters from the lifecycle monitor and network receiver, and
     * invokes destroyCallback last.
     */
    fun destroy() {
        context.connectionHandlerBroadcaster.drain(true)
        commandHandler.getListeners(true)
        Logger2.dev("SendbirdAuthMain destroy called")
        statCollector.destroy()
        applicationStateHandler.unregister(this)
        networkReceiver.unsubscribe(this)
        networkReceiver.unregisterReceiver(context.appContext)

        destroyCallback()
    }

    /**
     * Clears autoReconnect and closes the queue before the guard. The background event is
     * dispatched only if the config has a session or the queue still reports connected. For
     * example, with hasNoSession true and the queue disconnected, nothing is dispatched.
     */
    override fun onBackground() {
        Logger2.dev("onEnterBackground")
        val context = context
        context.autoReconnect = false
        requestQueue.close()
        if (!context.hasNoSession || requestQueue.isConnected()) {
            eventDispatcher.dispatch(EnterBackgroundCommand)
        }
    }

    /**
     * Passes the reason, NORMAL by default, and the callback to requestQueue.subscribe.
     */
    fun disconnect(reason: LogoutReason = LogoutReason.NORMAL, callback: (() -> Unit)?) {
        requestQueue.subscribe(reason, callback)
    }

    /**
     * Sets autoReconnect and starts the queue first. The event therefore carries isConnected as
     * read after start, under the same session-or-connected guard as onBackground.
     */
    override fun onForeground() {
        Logger2.dev("onEnterForeground")
        val context = context
        context.autoReconnect = true
        requestQueue.start()
        if (!context.hasNoSession || requestQueue.isConnected()) {
            eventDispatcher.dispatch(EnterForegroundCommand(isConnected))
        }
    }

    /**
     * Resets the queue, then dispatches under the same session-or-connected guard.
     */
    override fun onDisconnected() {
        Logger2.dev("onNetworkDisconnected")
        requestQueue.reset()
        if (!context.hasNoSession || requestQueue.isConnected()) {
            eventDispatcher.dispatch(NetworkDisconnectedCommand)
        }
    }

    /**
     * Starts the queue, then dispatches with the connection state read after start, under the same
     * guard.
     */
    override fun onConnected() {
        Logger2.dev("onNetworkConnected")
        requestQueue.start()
        if (!context.hasNoSession || requestQueue.isConnected()) {
            eventDispatcher.dispatch(NetworkConnectedCommand(isConnected))
        }
    }

    /**
     * User-event and unread-count commands go to the session controller, and login success goes to
     * the stat sender. The dispatch flag is true only for SessionCommand instances.
     */
    override fun onCommand(command: Command) {
        if (command is UserEventCommand) {
            commandHandler.onCommand2(command)
        } else if (command is ReceiveUnreadCountCommand) {
            commandHandler.onCommand2(command)
        } else if (command is LoginResponse.LoginSuccess) {
            statCollector.onCommand(command)
        }
        eventDispatcher.dispatch(command, command is SessionCommand)
    }

    /**
     * Each connection event goes to both the session controller and the stat sender. The dispatch
     * flag is true only for logout, suspend, resume, pause and reconnect commands.
     */
    override fun onCommand(connectionCommand: ConnectionEventCommand) {
        commandHandler.onCommand2(connectionCommand)
        statCollector.onCommand(connectionCommand)
        eventDispatcher.dispatch(
            connectionCommand,
            connectionCommand is LogoutCommand || connectionCommand is SuspendCommand || connectionCommand is ResumeCommand || connectionCommand is PauseCommand || connectionCommand is ReconnectCommand
        )
    }

    /**
     * Receives an event rather than registering a handler. The event is recorded as a stat, then
     * dispatched with the flag true only for auth request, success and failure events.
     */
    override fun setEventHandler(command: Listener) {
        statCollector.onCommand(command)
        eventDispatcher.dispatch(
            command,
            command is AuthRequestEvent || command is AuthSuccessEvent || command is AuthFailureEvent
        )
    }
}
