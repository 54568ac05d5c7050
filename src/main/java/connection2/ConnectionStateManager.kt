/*
 * Runs a connection state machine over a websocket client. Public calls and socket events are
 * queued onto `executor`, where each is handed to the `ConnectionState2` currently held in
 * `currentState`. Socket events are first filtered by `currentWebSocketId`, so only the socket
 * from the latest connect attempt can reach a state. States act back through the
 * `ConnectionContext` overrides: they open or close the socket, start or stop the state timer,
 * broadcast to handlers and call `changeState`. `changeState` swaps states and sends a matching
 * command to `connectionStateEventListener`. `destroy()` unregisters the listener, closes the
 * socket, cancels both timers and shuts down both executors.
 */
package connection2

import androidx.annotation.VisibleForTesting
import app.connection.ConnectionConfig
import app.connection.CredentialSource
import app.log.Logger2
import app.reconnect.InitializedState
import app.reconnect.ConnectionState2
import app.reconnect.LogoutState
import app.reconnect.ConnectingState
import app.reconnect.LoggedInState
import app.reconnect.ReconnectingState
import app.reconnect.DisconnectedState
import app.reconnect.BackgroundDisconnectedState
import app.session.AuthUser
import app.session.UserCacheDelegate
import app.stats.StatsTracker
import app.util.Either
import app.util.ExecutorUtils
import app.util.Milliseconds
import app.util.ThreadPools
import app.util.TimeoutTimer
import app.util.normalizeSeconds
import command.BaseMessage
import events.DisableCommand
import events.LogoutCommand
import events.ResumeCommand
import events.ReconnectCommand
import events.SetActiveCommand
import events.SuspendCommand
import app.network.DnsState
import connection3.Connection
import connection3.EventListener
import exception.SendbirdException
import socket.command.LoginResponse
import java.util.concurrent.atomic.AtomicReference
import kotlin.math.max

/**
 * The constructor registers a socket listener on `wsClient`, so building an instance already
 * subscribes to socket events. States reach `connectionManagerData`, `wsStatCollector` and the
 * other dependencies only through the `ConnectionContext` overrides below.
 */
internal class ConnectionStateManager(
    private val context: ConnectionConfig,
    val userId: String,
    private val wsClient: Connection,
    override var connectionManagerData: ConnectionParams,
    override val wsStatCollector: StatsTracker,
    private val sessionInterface: CredentialSource,
    private val connectionStateEventListener: CommandListener,
    private val userCacheDelegate: UserCacheDelegate,
): ConnectionContext {

    /**
     * Holds at most one pending timer. `startStateTimer` cancels the previous one before replacing
     * it, and when a timer expires `onStateTimedOut` is queued on `executor`.
     */
    private var stateTimer: TimeoutTimer? = null
    /**
     * Set from the value `sendRequest` returns in `tryConnect` and `tryReconnect`. It stays null
     * until one of them runs, so every earlier socket event fails the id check and is dropped.
     */
    var currentWebSocketId: String? = null
        private set
    /**
     * Created by `scheduleConnectDelay`, and cancelled and cleared by `cancelStateTimer` and
     * `destroy`.
     */
    private var connectDelayTimer: TimeoutTimer? = null
    /**
     * Starts in InitializedState; changeState swaps it atomically and returns the old state so that
     * state can be torn down.
     */
    val currentState = AtomicReference<ConnectionState2>(InitializedState)
    /**
     * Every call this class makes into a state's handler methods runs in a task queued here, in
     * submission order.
     */
    private val executor = ThreadPools.newSinglePool("csm-e")
    /**
     * Used only by `postToCallbackExecutor`, so handler callbacks are queued separately from state
     * work.
     */
    private val callbackExecutor = ThreadPools.newSinglePool("csm-he")
    /**
     * Maps socket callbacks onto state events: `onMessage` reports a failure, `onFetchResult`
     * reports an open and `onSendResult` reports a close.
     */
    private val webSocketListener = object : EventListener {

        override fun onUpdate(webSocketId: String, message: String) {}

        override fun onMessage(webSocketId: String, isConnected: Boolean, data: DnsState?, exception: SendbirdException) {
            // If the webSocketId is different from current, this result is from the already discarded connection. So it will be ignored.
            if (webSocketId != currentWebSocketId) {
                Logger2.dev("onError() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }

            // When `isConnected` is false, the failure is dropped without reaching the state.
            if (isConnected) ExecutorUtils.execute(executor) { onErrorInternal(this@ConnectionStateManager, data, exception) }
        }

        override fun onFetchResult(webSocketId: String, data: DnsState?) {
            // If the webSocketId is different from current, this result is from the already discarded connection. So it will be ignored.
            if (webSocketId != currentWebSocketId) {
                Logger2.dev("onOpened() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }

            // Unlike the failure and close paths, an open is forwarded with no `isConnected`
            // check.
            ExecutorUtils.execute(executor) { onOpenedInternal(this@ConnectionStateManager, data) }
        }

        override fun onSendResult(webSocketId: String, isConnected: Boolean, exception: SendbirdException, code: Int) {
            // If the webSocketId is different from current, this result is from the already discarded connection. So it will be ignored.
            if (webSocketId != currentWebSocketId) {
                Logger2.dev("onClosed() discarded because webSocketId is different. (current: $currentWebSocketId, triggered: $webSocketId)")
                return
            }

            // The close code is forwarded only when `isConnected` is true.
            if (isConnected) ExecutorUtils.execute(executor) { onClosedInternal(this@ConnectionStateManager, code) }
        }

        private fun onOpenedInternal(manager: ConnectionStateManager, notifyListeners: DnsState?) {
            manager.currentState.get().onWebSocketOpened(manager, notifyListeners)
        }

        private fun onClosedInternal(manager: ConnectionStateManager, code: Int) {
            manager.currentState.get().onWebSocketClosed(manager, code)
        }

        private fun onErrorInternal(manager: ConnectionStateManager, listener: DnsState?, exception: SendbirdException) {
            manager.currentState.get().onWebSocketFailed(manager, listener, exception)
        }

    }

    init {
        // Listener registration happens once per instance; `destroy` is the only place that
        // removes it.
        wsClient.add(webSocketListener)
    }

    @Synchronized
    fun connect2(connectId: String, handler: (AuthUser?, SendbirdException?) -> Unit) {
        ExecutorUtils.execute(executor) { connectInternal(connectId, handler) }
    }

    private fun connectInternal(connectId: String, handler: (AuthUser?, SendbirdException?) -> Unit) {
        val state = currentState.get()
        Logger2.dev("[${connectId}] CSM.connect() called. currentState=$state")
        state.connect(this, handler)
    }

    /**
     * Order here: remove the listener, close the socket, cancel and null both timers, then shut
     * down both executors. After that, `postToCallbackExecutor` runs handlers inline.
     */
    fun destroy() {
        Logger2.dev("ConnectionStateManager destroy called")
        wsClient.unregister(webSocketListener)
        wsClient.disconnect()
        stateTimer?.cancel(true)
        stateTimer = null
        connectDelayTimer?.cancel(true)
        connectDelayTimer = null
        executor.shutdown()
        callbackExecutor.shutdown()
    }

    /**
     * Blocks the caller until the state's `disconnect` has run on `executor`, because `get()`
     * waits on the submitted task. The `?.` skips waiting when `submit` returns null.
     */
    fun logout(logoutReason: LogoutReason = LogoutReason.NORMAL, handler: () -> Unit = {}) {
        ExecutorUtils.submit(executor) { logoutInternal(logoutReason, handler) }?.get()
    }

    private fun logoutInternal(logoutReason: LogoutReason, handler: () -> Unit) {
        currentState.get().disconnect(this, logoutReason, handler)
    }

    /**
     * `context.autoReconnect` is read when the task runs, not when it is queued.
     */
    fun requestStateRefresh() { ExecutorUtils.execute(executor) { onRefreshState() } }

    private fun onRefreshState() { currentState.get().onNetworkConnected(this, context.autoReconnect) }

    /**
     * Two states with the same name count as identical, even as different objects. For example, a
     * `DisconnectedState` with one reason and another with a different reason return false, and
     * nothing is torn down or notified.
     */
    override fun changeState(destination: ConnectionState2): Boolean {
        val current = currentState.get()
        Logger2.debug("changeState(current: $current, destination: $destination)")

        // Do nothing for identical states.
        if (current.name == destination.name) return false

        // The started flag is true only while in ConnectingState.
        context.started = destination is ConnectingState
        // The old state is destroyed after currentState already points to destination. Then
        // destination is created, listeners are notified, and onStateDispatched runs last. So any
        // transition it triggers is reported after this one.
        currentState.getAndSet(destination).onDestroy(this)
        destination.onCreate(this)
        notifyStateTransition(current, destination)
        destination.onStateDispatched(this)
        return true
    }

    /**
     * Sends the command matching the transition from [currentState] to [destinationState] to the state event listener.
     */
    @VisibleForTesting
    internal fun notifyStateTransition(currentState: ConnectionState2, destinationState: ConnectionState2) {
        // Transitions into ConnectingState send a command only when coming from LoggedInState
        // or ReconnectingState. Unmatched destinations send nothing.
        val command = when (destinationState) {
            is LoggedInState -> ResumeCommand(userId, connectionManagerData.getAccessToken())
            is BackgroundDisconnectedState -> SuspendCommand
            is LogoutState -> LogoutCommand(destinationState.reason)
            is ReconnectingState -> SetActiveCommand(destinationState.lazyCallNotAllowed)
            is DisconnectedState -> DisableCommand(destinationState.reason)
            is ConnectingState -> when (currentState) {
                is LoggedInState -> BaseMessage(destinationState.reason)
                is ReconnectingState -> ReconnectCommand(destinationState.reason)
                else -> return
            }
            else -> return
        }

        // At most one command is sent per transition. It runs on whichever thread called
        // `changeState`.
        connectionStateEventListener.onCommand(command)
    }

    /**
     * Example: a retry delay of 2000 ms gives `delay` 1500, so `onEnterBackground` is queued when
     * the 1500 ms timer fires. A retry delay of 300 ms gives -200, so it is queued at once. A
     * delay of exactly 500 ms also gives 0 and takes the immediate branch.
     */
    fun scheduleConnectDelay() {
        // In ConnectingState the socket is opened right away, and the delayed step below is
        // still scheduled.
        if (currentState.get() is ConnectingState) connect()

        // Waits 500ms less than the retry policy's delay.
        val fixedRetryDelay = context.retryPolicy.getDelay()
        val delay = fixedRetryDelay - (5 * 100L)
        if (delay > 0) {
            connectDelayTimer = TimeoutTimer("csm-bcd", max(delay, 0), this::onConnectDelayElapsed)
            connectDelayTimer?.start()
        } else {
            runOnExecutor()
        }
    }

    private fun onConnectDelayElapsed(timer: Any) {
        runOnExecutor()
    }

    /**
     * Call onEnterBackground() of current connection state on executor.
     */
    fun runOnExecutor() {
        // The task is queued on `executor`, so `onEnterBackground` runs in order with every other
        // state call.
        ExecutorUtils.execute(executor) { onStateEntered() }
    }

    private fun onStateEntered() {
        currentState.get().onEnterBackground(this)
    }

    /**
     * Cancels a pending connect delay, so its onEnterBackground never fires, and then queues
     * onEnterForeground.
     */
    fun cancelStateTimer() {
        // Cancelling first means a pending delay cannot queue `onEnterBackground` after this
        // method has returned.
        connectDelayTimer?.cancel(true)
        connectDelayTimer = null
        ExecutorUtils.execute(executor) { onStateTimeout() }
    }

    private fun onStateTimeout() {
        currentState.get().onEnterForeground(this)
    }

    /**
     * Login responses reach the state's `onLogiReceived` on `executor`, after any state work
     * already queued.
     */
    fun sendCommand(command: LoginResponse) {
        ExecutorUtils.execute(executor) { submitCommandInternal(command) }
    }

    private fun submitCommandInternal(command: LoginResponse) {
        currentState.get().onLogiReceived(this, command)
    }

    /**
     * Queues `onNetworkDisconnected` on the current state.
     */
    internal fun onStateChangedInternal() {
        ExecutorUtils.execute(executor) { onStateBroadcast() }
    }

    private fun onStateBroadcast() {
        currentState.get().onNetworkDisconnected(this)
    }

    /**
     * The future from `submit` is not kept, so this returns without waiting for the state to
     * handle the error. The second log line shows when the task actually runs.
     */
    internal fun onSessionRefreshError(e: SendbirdException) {
        Logger2.error("csm onSessionRefreshError: $e")
        ExecutorUtils.submit(executor) { onSessionRefreshError2(e) }
    }

    private fun onSessionRefreshError2(e: SendbirdException) {
        Logger2.error("csm onSessionRefreshError submitted")
        currentState.get().onSessionError(this, e)
    }

    /**
     * Queues `onSessionRefreshed`, again without waiting for it to run.
     */
    internal fun refreshSessionAsync() {
        ExecutorUtils.submit(executor) { notifySessionRefreshed() }
    }

    private fun notifySessionRefreshed() {
        currentState.get().onSessionRefreshed(this)
    }

    /**
     * Reconnects only when the current state is a [DisconnectedState].
     */
    internal fun reconnectIfDisconnected() {
        Logger2.dev("reconnectIfDisconnected() state: ${currentState.get()}")

        // The state check runs on the caller's thread before queueing. The queued `reconnect(this,
        // false)` goes to whatever state is current when it runs.
        if (currentState.get() !is DisconnectedState) return

        ExecutorUtils.execute(executor) { reconnectNow() }
    }

    private fun reconnectNow() {
        currentState.get().reconnect(this, false)
    }

    private fun runHandler(handler: () -> Unit) {
        handler()
    }

    // Handles the state timer's timeout on the executor.
    private fun onStateTimerElapsed(timer: Any) {
        // The timer fires on its own thread, so the timeout is moved onto `executor` to stay in
        // order with other state calls.
        ExecutorUtils.execute(executor) { notifyStateTimedOut() }
    }

    private fun notifyStateTimedOut() {
        currentState.get().onStateTimedOut(this)
    }

    /**
     * Readiness comes from `sessionInterface`, not from this manager's own state.
     */
    override fun isReady(): Boolean {
        return sessionInterface.isReady()
    }

    override fun isCacheEnabled(): Boolean {
        return userCacheDelegate.isCacheEnabled
    }

    override fun connect() {
        wsClient.connect6()
    }

    /**
     * Restarting replaces any running timer, so only the latest delay can produce
     * `onStateTimedOut`.
     */
    override fun startStateTimer(delay: Long) {
        Logger2.dev("[${currentState.get().name}] startStateTimer(delay: ${Milliseconds.describe(delay)})")

        stateTimer?.cancel(true)
        stateTimer = TimeoutTimer("csm-sst", delay, this::onStateTimerElapsed)
        stateTimer?.start()
    }

    override fun getRetryPolicy(): RetryPolicy = context.retryPolicy

    override fun onLoginSuccess(command: LoginResponse.LoginSuccess) {
        userCacheDelegate.apply {
            saveUser(command.user)
        }
    }

    /**
     * Passes the sum of the cache's min and max delay through `normalizeSeconds`. For example, min
     * 1 and max 3 gives `normalizeSeconds` of 4.
     */
    override fun getRetryDelay(): Long {
        return (context.cache.minDelay + context.cache.maxDelay).normalizeSeconds()
    }

    override fun isContextReady(): Boolean {
        return context.ready
    }

    /**
     * The four broadcast methods below all use `connectionHandlerBroadcaster`. `broadcastClose`,
     * `broadcastOpen` and `broadcastError` pass no arguments, while `broadcastSend` and
     * `broadcastMessage` pass `userId`.
     */
    override fun broadcastClose() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onClose()
        }
    }

    override fun broadcastSend() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onSend(userId)
        }
    }

    override fun broadcastMessage() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onMessage(userId)
        }
    }

    override fun isContextEnabled(): Boolean {
        return context.useLocalCache
    }

    override fun broadcastOpen() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onOpen()
        }
    }

    override fun broadcastError() {
        context.connectionHandlerBroadcaster.broadcast {
            it.onError()
        }
    }

    override fun postToCallbackExecutor(lambda: () -> Unit) {
        // Handlers run off the state executor, in submission order; once destroy() has shut that
        // executor down (a logout destroys the manager mid-transition), they run here instead.
        if (callbackExecutor.isShutdown) return runHandler(lambda)
        callbackExecutor.execute {
            runHandler(
                lambda)
        }
    }

    /**
     * Only the exception's code is passed on; the message is not.
     */
    override fun reportError(e: SendbirdException) {
        sessionInterface.fetchResult(e.code)
    }

    @Throws(SendbirdException::class)
    override fun tryConnect() {
        Logger2.debug("tryConnect. wsClient: ${wsClient::class}")
        // `Either.Left` carries the user id and access token, and a null token becomes an empty
        // string. The returned id replaces `currentWebSocketId`, so callbacks from any earlier
        // socket are dropped from then on. Exceptions from `sendRequest` reach the calling state.
        currentWebSocketId = wsClient.sendRequest(
            Either.Left(userId to connectionManagerData.getAccessToken().orEmpty()),
            connectionManagerData.getWsUrl()
        )
        Logger2.dev("tryConnect. currentWebsSocketId: $currentWebSocketId")
    }

    @Throws(SendbirdException::class)
    override fun tryReconnect() {
        // A reconnect authenticates with the session key instead of the user id and token.
        val sessionKey = sessionInterface.getToken()
        Logger2.debug("tryReconnect. hasSessionKey: ${!sessionKey.isNullOrEmpty()}.")

        if (sessionKey.isNullOrEmpty()) {
            // Thrown before any request is made, so `currentWebSocketId` keeps its previous value.
            throw SendbirdException("Can't reconnect() without a session key. Try connect() first.", 800110)
        }

        currentWebSocketId = wsClient.sendRequest(
            Either.Right(sessionKey),
            connectionManagerData.getWsUrl()
        )
    }

    /**
     * Safe to call with no timer running; it also clears the reference.
     */
    override fun stopStateTimer() {
        Logger2.dev("[${currentState.get().name}] stopStateTimer()")
        stateTimer?.cancel(true)
        stateTimer = null
    }

    /**
     * The session is read from `context` on each call.
     */
    override fun getSession(): AuthUser? = context.session

    /**
     * `currentWebSocketId` is left as it is, so later callbacks from this socket still pass the
     * listener's id check.
     */
    override fun tryDisconnect() {
        Logger2.debug("tryDisconnect")
        wsClient.disconnect()
    }

}
