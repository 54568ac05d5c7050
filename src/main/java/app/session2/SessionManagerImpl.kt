/*
 * Owns the current Session2 and its refresher and updates them from incoming commands. A
 * ResumeCommand discards any existing session and refresher, loads the user's stored key into a
 * fresh Session2 and creates a SessionRefresher2. After that, an AuthSuccessEvent or handleEvent
 * offers a new key to that session, and an ExpiryCommand asks the refresher for a refresh. A
 * LogoutCommand drops the session and refresher and wipes the stored keys. Refresh outcomes come
 * back through onUpdateSessionTaskFinished and are forwarded to the listener. Creating and
 * clearing sessions is synchronized on this instance.
 */
package app.session2

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import app.channel2.ChannelCategory
import app.connection.ConnectionConfig
import app.log.Logger2
import app.net.SessionListener
import app.net.ServiceHost
import app.net.SessionTokenRequester
import app.url.Command
import app.url.CommandListenerApi
import events.AuthFailureEvent
import events.AuthSuccessEvent
import events.DisableCommand
import events.LogoutCommand
import events.ResumeCommand
import events.SetActiveCommand
import events.StartCommand
import events.SuspendCommand
import connection2.LogoutReason
import java.util.concurrent.Future
import socket.command.ExpiryCommand

/**
 * [SessionManagerImpl] holds the current [Session2] and keeps it in sync with the received commands.
 */
internal class SessionManagerImpl(
    private val context: ConnectionConfig,
) : SessionHolder, ServiceHost, CommandListenerApi {

    /**
     * Built on first use from the config's app context.
     */
    private val sessionKeyPrefs: SessionKeyPrefs by lazy {
        SessionKeyPrefs(context.appContext)
    }

    override var session: Session2? = null

    var listener: SessionListener? = null
    /**
     * Null until the first ResumeCommand and after a logout, and fetchResult then returns null.
     */
    private var refresher: SessionRefresher? = null

    /**
     * The credential is the in-memory key. It is null when there is no session or no key was
     * loaded or accepted.
     */
    override fun getToken(): String? = session?.sessionKey

    @AnyThread
    override fun fetchResult(type: Int): Future<SessionRefreshResult>? {
        Logger2.dev("refreshSession: $type, session null: ${session == null}.")

        // The type is passed through unchanged, with the current wall-clock time as the request
        // time.
        return refresher?.refresh(type, System.currentTimeMillis())
    }

    @WorkerThread
    override fun registerService(sessionTokenRequester: SessionTokenRequester) {
        Logger2.debug("fetchNewToken")
    }

    override fun onCommand(command: Command) {
        Logger2.dev("onCommand(command: $command)")
        when {
            command is AuthSuccessEvent -> {
                Logger2.dev("AuthenticationCommand ${command.javaClass}")
                Logger2.debug("_____ connected session=${session != null}")
                // Events without a key are ignored, and with no session the key is dropped. A key
                // with a lower priority is rejected and leaves the session unchanged.
                command.sessionKey?.let {
                    session?.trySetSessionKey(
                        SessionKeyInfo(
                            sessionKey = it,
                            services = (command.services)
                        )
                    )
                }

            }

            command is ResumeCommand -> {
                createNewSession(command)
            }

            command is LogoutCommand -> {
                logoutSession(command.reason)
            }

            command is AuthFailureEvent -> {
                // ignore
            }

            command is SetActiveCommand || command == SuspendCommand -> {
                // do nothing
            }

            command is DisableCommand -> {
                // ignore
            }

            // The command's reason becomes the refresh type, and the returned Future is not
            // awaited.
            command is ExpiryCommand -> {
                fetchResult(command.reason)
            }
        }
    }

    @WorkerThread
    override fun onUpdateSessionTaskFinished(refreshResult: SessionRefreshResult) {
        Logger2.debug("onUpdateSessionTaskFinished: $refreshResult")

        when (refreshResult) {
            is SessionRefreshed -> {
                // Only the first successful refresh notifies the listener, so later refreshes pass
                // silently.
                if (refreshResult.isFirstRefresh) {
                    listener?.onSessionRefreshed()
                }
            }

            is SessionRefreshError -> {
                listener?.onSessionError(refreshResult.error)
            }

            is SessionRevoked -> {
                // The lambda handed to onSessionClosed always yields null.
                listener?.onSessionClosed { getNullSessionEvent() }
            }
            else -> {}
        }
    }

    private fun getNullSessionEvent(): Unit? = null

    @WorkerThread
    override fun getServiceList(): List<ChannelCategory> {
        return session?.services ?: emptyList()
    }

    @WorkerThread
    override fun handleEvent(sessionKeyInfo: SessionKeyInfo): Boolean {
        // Returns false when there is no session or the key's priority is lower than the current
        // one.
        return session?.trySetSessionKey(sessionKeyInfo) ?: false
    }

    @Synchronized
    private fun clearSession(interruptRefresher: Boolean) {
        Logger2.debug("clearSession(interruptRefresher=$interruptRefresher)")

        session = null
        // interruptRefresher is passed as cancel's immediately flag, and the reference is then
        // dropped.
        refresher?.cancel(interruptRefresher)
        refresher = null
    }

    @Synchronized
    fun createNewSession(command: ResumeCommand) {

        val userId = command.userId
        Logger2.debug("createNewSession: $userId")

        // Clearing first with interruption cancels and releases the previous refresher before it
        // is replaced.
        clearSession(interruptRefresher = true)

        // Loads the user's stored key. If the stored seed belongs to a different user, loadSession
        // wipes storage and the session starts with no key.
        session = Session2.SessionFactory.create(userId, sessionKeyPrefs)
        // The manager passes itself with the command's auth token and the config's expiringSession
        // setting.
        refresher = SessionRefresher2(
            context,
            command.authToken,
            context.expiringSession,
            this,
        )

    }

    /**
     * Checks only whether an encrypted key is stored, not which user it belongs to or whether it
     * decrypts.
     */
    fun hasSavedSession(): Boolean {
        val keyPair = sessionKeyPrefs.loadStoredKeyPair()
        return keyPair != null
    }

    fun hasFeedSession(): Boolean = session?.services?.contains(ChannelCategory.Feed) == true

    fun hasChatService(): Boolean{
        return session?.services?.contains(ChannelCategory.Chat) == true
    }

    @Synchronized
    fun logoutSession(reason: LogoutReason) {
        Logger2.debug(">> SessionManagerImpl::logoutSession($reason)")

        // A revoked token cancels the refresher without interrupting it, and every other reason
        // interrupts it.
        clearSession(interruptRefresher = reason != LogoutReason.SESSION_TOKEN_REVOKED)

        // The stored seed and keys are wiped for every reason, after the in-memory state is
        // cleared.
        sessionKeyPrefs.clear()
    }
}
