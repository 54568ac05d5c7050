/*
 * Coordinates login, API requests and websocket commands for a chat client. connect runs an HTTP
 * login through performAuthenticate on the connect dispatcher, while reconnect creates or reuses a
 * ConnectionStateManager; both report back through a handler callback. API requests pass through
 * sendApiRequest, which may block on apiCommandQueue, checks the session, runs the request through
 * the lazily built EventHandler and repeats it after a SessionRefreshed result. Websocket commands
 * run one at a time on a single-thread executor, gated by wsCommandQueue, and can fall back to the
 * command's responseHandler. Auth events and state commands set the paused flags of both gates and
 * reconnectPending, and every one is forwarded to requestQueueEventListener.
 */
package app.network

import androidx.annotation.WorkerThread
import api.request.ApiClient2
import api.EventHandler
import api.request.HttpClientType
import api.request.ResultCallback
import auth.UserAuthRequest
import com.google.gson.JsonObject
import app.url.ApiRequest2
import command.AuthCommandFactory
import app.url.Command
import app.url.CommandFactory
import app.url.CommandListenerApi
import connection2.CommandListener
import connection2.ConnectionParams
import connection2.ConnectionStateManager
import connection2.LogoutReason
import app.connection.ConnectionConfig
import app.connection.ConnectionState2
import app.connection.LoginInfo
import app.util2.ErrorCodes
import events.AuthFailureEvent
import events.AuthRequestEvent
import events.AuthSuccessEvent
import events.ConnectionEventCommand as Command2
import events.DisableCommand
import events.ReconnectCommand as DummyRequestCommand
import events.LogoutCommand
import events.Listener as Event
import events.ResetCommand
import events.RestartCommand
import events.ResumeCommand
import events.SetActiveCommand
import events.StartCommand
import events.SuspendCommand
import exception.ConnectionClosedException
import exception.ConnectionRequiredException
import exception.SendbirdException
import exception.ServerUnreachableException
import java.io.IOException
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import app.net.SessionListener
import app.log.Logger2
import app.cache3.AppLifecyclePrefs
import net.api.ApiRequestInfo
import app.session2.SessionManagerImpl
import app.session2.SessionRefreshError
import app.session2.SessionRefreshed
import app.session2.SessionRevoked
import socket.command.ExpiryCommand
import socket.command.LoginResponse
import socket.command.ReceiveCommand
import socket.command.SendCommand
import app.reconnect.LogoutState
import app.reconnect.BackgroundDisconnectedState
import app.reconnect.ConnectingState
import app.reconnect.DisconnectedState
import app.reconnect.InitializedState
import app.reconnect.LoggedInState
import app.reconnect.ReconnectingState
import app.stats.StatSender
import app.stats.StatsStateMachine
import app.session.AuthUser
import app.session.UserCacheDelegate
import app.util.ExecutorHandle
import app.util.ExecutorUtils
import app.util.FutureUtils
import app.util.Response2
import app.util.ThreadPools
import util.getSocketUrl
import connection3.Connection
import connection3.WebSocketClientImpl

/**
 * Implements ServiceClient. By default the two gates are separate ConnectionGate instances built
 * from the same config, so the websocket and API paths pause independently even though the same
 * listeners set both flags.
 */
internal class ChatConnectionManager(
    private val context: ConnectionConfig,
    private val apiClient: ApiClient2,
    private val webSocketClient: Connection,
    private val statCollectorManager: StatSender,
    private val wsCommandQueue: ConnectionGate = ConnectionGate(context),
    private val apiCommandQueue: ConnectionGate = ConnectionGate(context),
    private val requestQueueEventListener: ChatService2,
    private val userCacheDelegate: UserCacheDelegate
) : ServiceClient {
    /**
     * Cleared by start, disable, suspend and logout commands and by auth success or failure, and
     * set to isActive by SetActiveCommand. While true, sendCommand treats even lazy commands as
     * non-waiting, because it computes await as !reconnectPending && lazy.
     */
    private var reconnectPending = false

    /**
     * Built on first use. CommandListenerApi wraps this::onCommand, so commands the EventHandler
     * receives come back into onCommand. The factory map starts with the AuthCommandFactory under
     * its own key, and addListener writes further factories into the same map.
     */
    private val cacheManager: EventHandler by lazy {
        val authSuccessCommandFactory = AuthCommandFactory(context).run { mapOf(key to this) }
        EventHandler(
            context,
            apiClient,
            webSocketClient,
            authSuccessCommandFactory,
            CommandListenerApi(this::onCommand)
        )
    }

    /**
     * Stays null until reconnect creates one, and is reset to null by handleLogout. Several public
     * calls become no-ops while it is null.
     */
    var connectionStateManager: ConnectionStateManager? = null
    val sessionManagerImpl: SessionManagerImpl = SessionManagerImpl(context)
    /**
     * Five threads run asynchronous API sends and fallback reads. executor has one thread, so
     * sendCommand bodies run strictly in submission order. connectExecutor runs connect and
     * reconnect bodies and is set paused by subscribe.
     */
    private val requestApiTaskExecutor: ExecutorService = ThreadPools.newFixedPool(5, "rq-at")
    private val executor: ExecutorService = ThreadPools.newSinglePool("rq-wt")
    private val connectExecutor: ExecutorHandle = ThreadPools.createDispatcher("scm-ce")
    /**
     * A concurrent set, because ids are added on caller threads and removed on pool threads.
     * Adding the same id twice leaves one entry, so one removal clears it.
     */
    private val pendingRequestIds: MutableSet<String> = CopyOnWriteArraySet()

    private fun addRequestId(requestId: String): Boolean =
        pendingRequestIds.add(requestId).also {
            Logger2.dev("add requestId: %s", requestId)
        }

    /**
     * Runs a blocking login request on the caller's thread through sendBlocking. The sessionKey
     * argument fills the request's userId and userStatus fills accessToken. A config timestamp
     * that was never stored is sent as 0. A failure is rethrown as its stored exception, and the
     * cast assumes Response2 has only these two outcomes.
     */
    @WorkerThread
    private fun requestLogin(sessionKey: String?, userStatus: String?): LoginInfo {
        val appId = context.appId
        val authenticated = context.authenticated
        val useLocalCache = context.useLocalCache
        val userAgent = WebSocketClientImpl.userAgent
        val configTS = AppLifecyclePrefs.getLong("KEY_CURRENT_APP_CONFIG_TS") ?: 0L
        val response =
            sendBlocking(
                UserAuthRequest(
                    userId = sessionKey.orEmpty(),
                    appId = appId,
                    accessToken = userStatus,
                    expiringSession = authenticated,
                    useLocalCache = useLocalCache,
                    includeExtraData = userAgent,
                    configTs = configTS,
                )
            )

        if (response is Response2.Success) {
            return LoginInfo(context, response.value.asJsonObject)
        }

        throw (response as Response2.Failure).exception
    }

    /**
     * The handler always gets exactly one call. On success it receives the login's settings value
     * and no error. On an SDK exception, the first matching case wins. With no ready session it
     * logs out with NORMAL. With local cache on, a non-retryable code and a cached user, it hands
     * back the current session with the error, so the caller can keep working with cached data. A
     * retryable code logs out with LOGI_EXCEPTION. Any other Throwable skips handleAuthEvent and
     * only notifies requestQueueEventListener, so the gate flags are left unchanged.
     */
    @WorkerThread
    private fun performAuthenticate(
        userId: String,
        userStatus: String?,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {
        val result = try {
            handleAuthEvent(AuthRequestEvent(userId = userId, userStatus = userStatus))
            val loginInfo = requestLogin(sessionKey = userId, userStatus = userStatus)
            // A newly issued key takes priority over the existing one in the success event.
            val innerSession = loginInfo.newKey ?: loginInfo.key
            handleAuthEvent(AuthSuccessEvent(innerSession, loginInfo.services, loginInfo))
            loginInfo.settings to null
        } catch (e: SendbirdException) {
            val useLocalCache = context.useLocalCache
            handleAuthEvent(AuthFailureEvent(e))
            val currentUser = when {
                !sessionManagerImpl.isReady() -> {
                    commandListener.onCommand(LogoutCommand(LogoutReason.NORMAL))
                    null
                }
                useLocalCache && !ErrorCodes.isRetryable(e.code) && userCacheDelegate.isUserCached() ->
                    context.session
                ErrorCodes.isRetryable(e.code) -> {
                    commandListener.onCommand(LogoutCommand(LogoutReason.LOGI_EXCEPTION))
                    null
                }
                else -> null
            }
            Logger2.debug("++ report authenticate failed with current user, user=$currentUser, e=$e")
            currentUser to e
        } catch (t: Throwable) {
            Logger2.debug("++ report authenticate failed: $t")
            val ex = SendbirdException(t)
            requestQueueEventListener.setEventHandler(AuthFailureEvent(ex))
            if (!sessionManagerImpl.isReady()) {
                commandListener.onCommand(LogoutCommand(LogoutReason.NORMAL))
            }
            null to ex
        }

        handler?.invoke(result.first, result.second)
    }

    /**
     * The sessionKey argument and a socket URL built from authToken and the app id go into
     * ConnectionParams. State events from the new manager arrive at commandListener.
     */
    private fun newConnection(
        userId: String,
        sessionKey: String?,
        authToken: String?
    ): ConnectionStateManager =
        ConnectionStateManager(
            context = context,
            userId = userId,
            wsClient = webSocketClient,
            connectionManagerData = ConnectionParams(
                sessionKey,
                authToken.getSocketUrl(context.appId)
            ),
            wsStatCollector = StatsStateMachine(statCollectorManager),
            sessionInterface = sessionManagerImpl,
            connectionStateEventListener = commandListener,
            userCacheDelegate = userCacheDelegate
        )

    /**
     * Forwards session manager events to the current connection manager, and does nothing for
     * refresh or error events while none exists. A closed session goes through subscribe with
     * SESSION_TOKEN_REVOKED, so it takes the same logout path as a caller-initiated one.
     */
    private val sessionListener = object : SessionListener {
        override fun onSessionRefreshed() {
            Logger2.debug("onSessionRefreshed()")
            connectionStateManager?.refreshSessionAsync()
        }

        override fun onSessionError(e: SendbirdException) {
            Logger2.debug("onSessionError(e: $e)")
            connectionStateManager?.onSessionRefreshError(e)
        }

        override fun onSessionClosed(disconnectHandler: () -> Unit) {
            Logger2.debug("onSessionClosed()")
            subscribe(LogoutReason.SESSION_TOKEN_REVOKED, disconnectHandler)
        }
    }

    /**
     * Used when no connection manager exists. It still routes the logout through commandListener,
     * so pausing, id clearing, cache clearing and handleLogout all run in one place.
     */
    private fun deAuthenticate(reason: LogoutReason = LogoutReason.NORMAL) {
        val hasSessionKey = sessionManagerImpl.isReady()
        val hasSavedSessionKey = sessionManagerImpl.hasSavedSession()
        Logger2.debug(
            ">> deAuthenticateBlocking(), reason: $reason, hasSessionKey=$hasSessionKey hasSavedSessionKey=$hasSavedSessionKey, currentUser=${context.session == null}"
        )

        // With nothing to clear, no LogoutCommand is sent, which avoids a redundant logout and
        // cache clear.
        if (!hasSessionKey && !hasSavedSessionKey && context.session == null) {
            return
        }

        commandListener.onCommand(LogoutCommand(reason))
    }

    /**
     * Clears the user id and session, destroys and drops the connection manager, then clears the
     * cache. Reached from LogoutCommand handling and from connect or reconnect when the local
     * cache belongs to another user.
     */
    @WorkerThread
    private fun handleLogout() {
        Logger2.debug("handleLogout()")
        context.userId = ""
        context.session = null
        if (connectionStateManager != null) {
            connectionStateManager?.destroy()
            connectionStateManager = null
        }
        cacheManager.clear()
    }

    /**
     * The session manager sees each event before the flags change, and requestQueueEventListener
     * sees it after. Success and failure both set apiCommandQueue.paused to true and clear
     * reconnectPending. Only failure also sets wsCommandQueue.paused.
     */
    private fun handleAuthEvent(event: Event) {
        sessionManagerImpl.onCommand(event)
        if (event is ResumeCommand) {
            apiCommandQueue.paused = false
            sendDummyRequest()
        } else if (event is AuthSuccessEvent) {
            userCacheDelegate.sessionKey = event.sessionKey
            apiCommandQueue.paused = true
            reconnectPending = false
        } else if (event is AuthFailureEvent) {
            wsCommandQueue.paused = true
            apiCommandQueue.paused = true
            reconnectPending = false
        }
        requestQueueEventListener.setEventHandler(event)
    }

    /**
     * Handles commands delivered by the EventHandler. Login responses go to the connection manager
     * and expiry commands to the session manager, and every command, these included, is then
     * passed to requestQueueEventListener.
     */
    private fun onCommand(command: Command) {
        if (command is LoginResponse) {
            connectionStateManager?.sendCommand(command)
        } else if (command is ExpiryCommand) {
            sessionManagerImpl.onCommand(command)
        }
        requestQueueEventListener.onCommand(command)
    }

    /**
     * Receives state commands from ConnectionStateManager and from this class's own logout paths.
     * Reset and restart commands are StartCommand subtypes, so they set both gates while a plain
     * start sets only the API gate. SuspendCommand is matched by equality rather than by type.
     */
    private val commandListener = object : CommandListener {
        override fun onCommand(command: Command2) {
            sessionManagerImpl.onCommand(command)
            if (command is DummyRequestCommand) {
                sendDummyRequest()
            } else if (command is StartCommand) {
                if (command is ResetCommand || command is RestartCommand) {
                    wsCommandQueue.paused = true
                }
                apiCommandQueue.paused = true
                reconnectPending = false
            } else if (command is DisableCommand || command == SuspendCommand || command is LogoutCommand) {
                wsCommandQueue.paused = true
                apiCommandQueue.paused = true
                reconnectPending = false
                // LogoutCommand carries the logout reason. Besides pausing, it drops pending
                // request ids, releases every command waiting on wsCommandQueue, clears the cache
                // and logs out.
                if (command is LogoutCommand) {
                    // Ids are dropped first, so hasPermission answers false for them from here on.
                    // releaseAll then wakes any sendCommand thread blocked in
                    // wsCommandQueue.await, letting it go on to its remaining checks instead of
                    // waiting forever.
                    pendingRequestIds.clear()
                    wsCommandQueue.releaseAll()
                    cacheManager.clear()
                    handleLogout()
                }
            } else if (command is ResumeCommand) {
                apiCommandQueue.paused = false
            } else if (command is SetActiveCommand) {
                apiCommandQueue.paused = true
                reconnectPending = command.isActive
                cacheManager.resume()
            }

            requestQueueEventListener.onCommand(command)
        }
    }

    // Runs after both listeners above are initialized.
    init {
        // apiCommandQueue starts with paused set to true, the same value that start and
        // auth-success commands set. Attaching the listener lets session refresh events reach the
        // connection manager.
        apiCommandQueue.paused = true
        sessionManagerImpl.listener = sessionListener
    }

    /**
     * Maps the manager's current state to three coarse values. A missing manager or a missing
     * state both count as CLOSED.
     */
    override fun getSession(): ConnectionState2 =
        when (connectionStateManager?.currentState?.get()) {
            is LoggedInState -> ConnectionState2.OPEN
            is ReconnectingState, is ConnectingState -> ConnectionState2.CONNECTING
            is DisconnectedState, is LogoutState, is BackgroundDisconnectedState, is InitializedState, null -> ConnectionState2.CLOSED
        }

    /**
     * Called before each asynchronous send. It asks the manager to reconnect only when a chat
     * service exists, the session is ready and autoReconnect is on.
     */
    private fun reconnectIfDisconnected() {
        Logger2.dev("++ reconnectIfDisconnected(), isAvailableWebSocket=${sessionManagerImpl.hasChatService()}")
        if (!sessionManagerImpl.hasChatService()) {
            return
        }

        if (sessionManagerImpl.isReady() && context.autoReconnect) {
            connectionStateManager?.reconnectIfDisconnected()
        }
    }

    private fun removeRequestId(requestId: String): Boolean =
        pendingRequestIds.remove(requestId).also {
            Logger2.dev("remove requestId: %s", requestId)
        }

    /**
     * Each lifecycle call returns early when there is no session and no manager. If a manager
     * exists it delegates, whatever the session flag says.
     */
    override fun start() {
        if (context.hasNoSession && connectionStateManager == null) {
            return
        }
        connectionStateManager?.requestStateRefresh()
    }

    override fun reset() {
        if (context.hasNoSession && connectionStateManager == null) {
            return
        }
        connectionStateManager?.onStateChangedInternal()
    }

    override fun close() {
        if (context.hasNoSession && connectionStateManager == null) {
            return
        }
        connectionStateManager?.scheduleConnectDelay()
    }

    override fun stop() {
        if (context.hasNoSession && connectionStateManager == null) {
            return
        }
        connectionStateManager?.cancelStateTimer()
    }

    /**
     * The request id is registered before the task is queued and removed only on failure, so after
     * a success hasPermission stays true for that id. The success value is re-wrapped through
     * asJsonObject.
     */
    override fun send(request: ApiRequest2, requestId: String?): Future<Response2<JsonObject>> {
        Logger2.dev("send(request: $request). requestId: $requestId")
        reconnectIfDisconnected()
        requestId?.also(this::addRequestId)

        return requestApiTaskExecutor.submit(Callable {
            when (val response = sendApiRequest(request)) {
                is Response2.Success ->
                    Response2.Success(response.value.asJsonObject)
                is Response2.Failure ->
                    response.also {
                        if (requestId != null) {
                            removeRequestId(requestId)
                        }
                    }
            }
        })
    }

    /**
     * Runs on the caller's thread. requestLogin relies on this to get its result synchronously.
     */
    override fun sendBlocking(request: ApiRequest2): Response2<JsonObject> {
        return sendApiRequest(request)
    }

    /**
     * Returns a Failure instead of throwing for every case it handles. An SDK exception that
     * cannot be refreshed becomes a Failure, while other exceptions from the EventHandler
     * propagate to the caller.
     */
    private fun sendApiRequest(request: ApiRequest2): Response2<JsonObject> {
        Logger2.debug(
            "sendApiRequest. isSessionKeyRequired: ${request.isSessionKeyRequired}, hasSessionKey: ${sessionManagerImpl.isReady()}"
        )
        return when {
            // Either the config's paused flag or a URL equal to the config's sessionKey produces
            // an unreachable-server failure without touching the network.
            context.paused || request.url == context.sessionKey -> {
                val ex =
                    ServerUnreachableException("Mock internet failure when sending a request. (${request.url})")
                        .also { Logger2.warn(it.message) }
                Response2.Failure(ex)
            }
            else -> {
                if (request.isCurrentUserRequired) {
                    // Requests that need the current user block here until apiCommandQueue lets
                    // them through.
                    apiCommandQueue.await(true)
                }
                // Rejects the request only when a session key is required, none is ready, and
                // either the Session-Key header is missing or no session is saved. A request that
                // has the header while a saved session exists gets through without a ready key.
                if (request.isSessionKeyRequired && !sessionManagerImpl.isReady() &&
                    (request.customHeader["Session-Key"] == null || !sessionManagerImpl.hasSavedSession())
                ) {
                    val ex = ConnectionRequiredException("Can't send a request (${request.url}) when the user is logged out.")
                    Logger2.warn(ex.message)
                    return Response2.Failure(ex)
                }

                try {
                    val response = cacheManager.execute(request, sessionManagerImpl.getToken())
                    return Response2.Success(response)
                } catch (e: SendbirdException) {
                    Logger2.dev("api exception: $e")
                    // Only retryable requests that need a session key go through the session refresh
                    if (!request.isRetryable || !request.isSessionKeyRequired) {
                        return Response2.Failure(e)
                    }

                    // Codes that no session refresh can fix are returned as they are.
                    if (!ErrorCodes.isRecoverable(e.code)) {
                        return Response2.Failure(e)
                    }

                    // A null future or a null result both lead to returning the original error. An
                    // exception thrown by get is turned into a refresh error with its own code.
                    val result = try {
                        sessionManagerImpl.fetchResult(e.code)?.get()
                    } catch (ex: Exception) {
                        Logger2.debug("handleSessionRefresh().get() error: $ex")
                        SessionRefreshError(SendbirdException(ex, 800502))
                    }
                    Logger2.warn("Session key refreshed: $result")

                    // After SessionRefreshed the method calls itself, so the retry repeats every
                    // check above and may refresh again if the new attempt also fails with a
                    // recoverable code.
                    val response = when (result) {
                        null ->
                            Response2.Failure(e)
                        is SessionRefreshed -> {
                            Logger2.debug("Session key has been changed. Request api again")
                            // retry request here
                            sendApiRequest(request)
                        }
                        is SessionRevoked ->
                            Response2.Failure(result.error)
                        is SessionRefreshError ->
                            Response2.Failure(result.error)
                    }
                    return response
                }
            }
        }
    }

    /**
     * Same flow as the Future variant, but the result goes to an optional callback. On failure the
     * id is removed before the callback runs, so the callback already sees hasPermission as false.
     */
    override fun send(
        request: ApiRequest2,
        requestId: String?,
        callback: ResultCallback<JsonObject>?
    ) {
        Logger2.dev("Request: ${request.url} (request: $request). requestId: $requestId")
        reconnectIfDisconnected()
        requestId?.also(this::addRequestId)

        ExecutorUtils.submit(requestApiTaskExecutor) {
            when (val response = sendApiRequest(request)) {
                is Response2.Success -> callback?.onResult(Response2.Success(response.value.asJsonObject))
                is Response2.Failure -> {
                    // Remove Request ID from list
                    requestId?.also(this::removeRequestId)
                    callback?.onResult(response)
                }
            }
        }
    }

    /**
     * Sets connectExecutor paused before logging out. With a manager, the handler runs after the
     * manager's logout completes. Without one, it runs right after deAuthenticate on the calling
     * thread.
     */
    override fun subscribe(reason: LogoutReason, handler: (() -> Unit)?) {
        connectExecutor.setPaused(true)
        val currentManager = connectionStateManager
        Logger2.dev("Disconnect - connectionStateManager exists:${currentManager != null}")
        if (currentManager != null) {
            currentManager.logout(reason) {
                handler?.invoke()
            }
        } else {
            deAuthenticate(reason)
            handler?.invoke()
        }
    }

    /**
     * Only checks that a connection manager exists, not its state. Use getSession for the state.
     */
    override fun isConnected(): Boolean =
        connectionStateManager != null

    /**
     * Runs on connectExecutor. The stored API host is removed and baseUrl is set to sessionKey
     * when given, otherwise to the default host for the app id. With no current session, another
     * user's local cache is cleared first. For the same user, authentication is skipped when a
     * chat service already exists. For a different user, the old session is de-authenticated only
     * when it is a feed session; otherwise the handler gets the existing session together with an
     * error.
     */
    override fun connect(
        userId: String,
        userStatus: String?,
        sessionKey: String?,
        currentUser: AuthUser?,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {
        Logger2.debug(">> authenticate() userId=$userId")
        Logger2.dev("++ session services=${sessionManagerImpl.session?.services}")

        ExecutorUtils.execute(connectExecutor) {
            Logger2.dev("++ current user=${context.session}")

            AppLifecyclePrefs.remove2("KEY_CURRENT_API_HOST")
            apiClient.baseUrl = sessionKey ?: FutureUtils.getApiHost(context.appId)

            // This local shadows the config field of the same name, so the config is reached as
            // this.context inside this block.
            val context = context.session
            if (context == null) {
                if (this.context.useLocalCache && (currentUser == null || currentUser.userId != userId)) {
                    Logger2.dev("Had different user cache saved. clearing data")
                    handleLogout()
                }
                performAuthenticate(userId, userStatus, handler)
                return@execute
            }
            if (context.userId == userId) {
                if (sessionManagerImpl.hasChatService()) {
                    Logger2.dev("++ already authenticated with chat, so skip feed authentication")
                    handler?.invoke(context, null)
                    return@execute
                } else {
                    performAuthenticate(userId, userStatus, handler)
                }
            } else {
                try {
                    Logger2.dev("++ isFeedSession=${sessionManagerImpl.hasFeedSession()}")
                    if (sessionManagerImpl.hasFeedSession()) {
                        deAuthenticate()
                        performAuthenticate(userId, userStatus, handler)
                    } else {
                        throw SendbirdException(
                            "already logged in as a different user. Call disconnect() first.",
                            800220
                        )
                    }
                } catch (e: Exception) {
                    Logger2.dev(if (e is SendbirdException) e.toString() else "unexpected exception while authenticate: $e")
                    handler?.invoke(
                        context,
                        if (e is SendbirdException) e else SendbirdException(e)
                    )
                }
            }
        }
    }

    override fun getUserId(): String? = connectionStateManager?.userId

    /**
     * Runs on connectExecutor and has three cases. With no manager, a new one is created and
     * connected. For the same user, the existing manager is reused with refreshed parameters. For
     * a different user, the old manager is logged out and destroyed before a new one connects.
     */
    override fun reconnect(
        userId: String,
        userStatus: String?,
        sessionKey: String?,
        authToken: String?,
        currentUser: AuthUser?,
        connectId: String,
        handleLogout: () -> Unit,
        handler: ((AuthUser?, SendbirdException?) -> Unit)?
    ) {
        ExecutorUtils.execute(connectExecutor) {
            // Set base url of the api host
            AppLifecyclePrefs.remove2("KEY_CURRENT_API_HOST")
            apiClient.baseUrl = sessionKey ?: FutureUtils.getApiHost(context.appId)

            val currentManager = connectionStateManager
            Logger2.dev("[$connectId] SendbirdChatMain connect with $userId")

            // Check current connection manager or create new
            if (currentManager == null) {
                Logger2.dev("[$connectId] No connected user")
                if (context.useLocalCache && (currentUser == null || currentUser.userId != userId)) {
                    Logger2.dev("[$connectId] Had different user cache saved. clearing data")
                    // The handleLogout parameter shadows the method, so the method needs the
                    // qualified call and the caller's lambda runs right after it.
                    this@ChatConnectionManager.handleLogout()
                    handleLogout()
                }
                connectionStateManager = newConnection(userId, userStatus, authToken)
                connectionStateManager?.connect2(connectId) { user, e ->
                    handler?.invoke(user, e)
                }
                return@execute
            }
            if (currentManager.userId == userId) {
                Logger2.dev("[$connectId] Connect with same user $userId")
                val params = ConnectionParams(
                    userStatus,
                    authToken.getSocketUrl(context.appId)
                )

                // Override authentication if it was different
                if (currentManager.connectionManagerData != params) {
                    currentManager.connectionManagerData = params
                }

                currentManager.connect2(connectId) { user, e ->
                    handler?.invoke(user, e)
                }
                return@execute
            }

            // Connect with different user case
            Logger2.dev("[$connectId] Connect with different user ${currentManager.userId}, $userId")
            // If connection was opened with different user, disconnect
            currentManager.logout {
                currentManager.destroy()
                connectionStateManager = newConnection(userId, userStatus, authToken)

                connectionStateManager?.connect2(connectId) { user, e ->
                    handler?.invoke(user, e)
                }
            }
        }
    }

    /**
     * Sends its requests without waiting for results. The BACK_SYNC request is added only when the
     * local cache is enabled.
     */
    private fun sendDummyRequest() {
        Logger2.debug("sendDummyRequest() useLocalCache: ${context.useLocalCache}")
        send(ApiRequestInfo(HttpClientType.DEFAULT))
        if (context.useLocalCache) {
            send(ApiRequestInfo(HttpClientType.BACK_SYNC))
        }
    }

    /**
     * Falls back only when the command has a responseHandler and the error code is in
     * ErrorCodes.errorCodes. The fallback read then runs on the pool with the request id
     * registered. An ack-required result without a request id gets one filled in. If the fallback
     * fails with an I/O cause while offline, the original exception is reported instead of the
     * fallback's. Fallback outcomes are marked handled, and the direct failure branch leaves that
     * flag at its default.
     */
    private fun sendFallback(
        exception: SendbirdException,
        reqCommand: SendCommand,
        resultCallback: ResultCallback<ReceiveCommand>?
    ) {
        Logger2.dev("sendFallback. command: [${reqCommand.commandType}], fallback: ${reqCommand.responseHandler}, cause: $exception")
        val handler = reqCommand.responseHandler
        if (handler != null && ErrorCodes.errorCodes.contains(exception.code)) {
            addRequestId(reqCommand.requestId)
            ExecutorUtils.submit(requestApiTaskExecutor) {
                try {
                    val call = handler.read()
                    if (call.commandType.isAckRequired) {
                        if (call.requestId.isNullOrEmpty()) {
                            call.fillRequestId()
                        }
                    }
                    resultCallback?.onResult(Response2.Success(call))
                } catch (ex: SendbirdException) {
                    Logger2.debug("fallback api exception: $ex, e cause: ${ex.cause}, cause: $exception, networkConnected: ${context.isNetworkConnected}, reqCommand: $reqCommand")
                    removeRequestId(reqCommand.requestId)
                    if (ex.cause is IOException && !context.isNetworkConnected) {
                        resultCallback?.onResult(Response2.Failure(exception, isHandled = true))
                    } else {
                        resultCallback?.onResult(Response2.Failure(ex, isHandled = true))
                    }
                }
            }
        } else {
            resultCallback?.onResult(Response2.Failure(exception))
        }
    }

    /**
     * Example: with lazy true and reconnectPending false, await is true and the command waits in
     * wsCommandQueue. With reconnectPending true, or with lazy false, await is false, and the
     * command is rejected at once when wsCommandQueue.paused is false.
     */
    override fun sendCommand(
        lazy: Boolean,
        command: SendCommand,
        resultCallback: ResultCallback<ReceiveCommand>?
    ) {
        Logger2.dev("Send: ${command.commandType}${command.payload} (lazy: $lazy)")
        executor.execute {
            val await = !reconnectPending && lazy
            // A command that won't wait is rejected here when wsCommandQueue.paused is false.
            if (!await && !wsCommandQueue.paused) {
                resultCallback?.also {
                    val ex = ConnectionClosedException("Trying to send a non-lazy command when commandQueue is not live.")
                    Logger2.warn(ex.message)
                    it.onResult(Response2.Failure(ex))
                }
                return@execute
            }

            // The flag is checked again after waking, because it may have changed while the
            // command waited. A command released with paused false goes to the fallback path.
            wsCommandQueue.await(await)
            if (!wsCommandQueue.paused) {
                this@ChatConnectionManager.sendFallback(
                    ConnectionRequiredException("CommandQueue is not live when trying to send a command.(${command.payload})"),
                    command,
                    resultCallback
                )
                return@execute
            }

            // Commands that need a session key fail here, without a fallback, while the session is
            // not ready.
            if (command.isSessionKeyRequired && !sessionManagerImpl.isReady()) {
                resultCallback?.also {
                    val ex = ConnectionRequiredException("Connection is not setup properly when trying to send a command.(${command.payload})")
                    Logger2.warn(ex.message)
                    it.onResult(Response2.Failure(ex))
                }
                return@execute
            }

            cacheManager.sendCommand(command) { result ->
                when (result) {
                    is Response2.Success -> resultCallback?.onResult(result)
                    is Response2.Failure ->
                        this@ChatConnectionManager.sendFallback(result.exception, command, resultCallback)
                }
            }
        }
    }

    /**
     * True only for ids added by a send or fallback and not yet removed by a failure or a logout.
     */
    override fun hasPermission(requestId: String): Boolean =
        pendingRequestIds.contains(requestId)

    /**
     * A factory whose key is already present replaces the earlier one.
     */
    override fun addListener(commandFactory: CommandFactory) {
        cacheManager.commandFactories[commandFactory.key] = commandFactory
    }
}
