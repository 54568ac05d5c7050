package events

import app.connection.LoginInfo
import app.url.Command
import connection2.LogoutReason
import exception.SendbirdException

/*
 * The connection's lifecycle commands and auth events: AuthMain dispatches them to the library's
 * parts (stats, collections, caches, session), which act on their types.
 */

/** A change of the connection's state, sent by the connection state machine. */
interface ConnectionEventCommand : Command

/** An authentication step: request, success or failure. */
interface Listener : Command

/** A command that the dispatcher delivers waiting for every listener. */
interface SessionCommand : Command

/** The user is logged out, for [reason]. */
internal class LogoutCommand(val reason: LogoutReason) : ConnectionEventCommand

/** The connection is closed and not retried (for [reason]). */
internal class DisableCommand(val reason: LogoutReason) : ConnectionEventCommand

/** The connection is suspended while the app is in the background. */
object SuspendCommand : ConnectionEventCommand

/** A lost connection is given up, for [reason]. */
internal class PauseCommand(val reason: LogoutReason) : ConnectionEventCommand

/** A reconnection ended, for [reason]. */
internal class ReconnectCommand(val reason: LogoutReason) : ConnectionEventCommand

/**
 * The connection logged in for [userId] (the state machine reached its logged-in state): the session starts anew
 * with the login's key, so it is a [ResetCommand].
 */
class ResumeCommand(val userId: String, val authToken: String?) : ResetCommand(), Listener

/** Reconnection starts; [isActive] while lazy calls are not allowed. */
class SetActiveCommand(val isActive: Boolean) : ConnectionEventCommand

/** A session started. */
open class StartCommand : ConnectionEventCommand

/** A session started again with a new token. */
class RestartCommand : StartCommand()

/** A session started again from scratch. */
open class ResetCommand : StartCommand()

/** The login succeeded: the session key, the enabled services and the whole login answer. */
class AuthSuccessEvent(
    val sessionKey: String?,
    val services: List<app.channel2.ChannelCategory>,
    val loginInfo: LoginInfo
) : StartCommand(), Listener

/** A login for [userId] is requested. */
class AuthRequestEvent(val userId: String, val userStatus: String?) : Listener

/** The login failed with [e]. */
class AuthFailureEvent(val e: SendbirdException) : Listener

/** The app went to the background. */
object EnterBackgroundCommand : Command

/** The app came to the foreground; [isConnected] once the connection was asked to start. */
class EnterForegroundCommand(val isConnected: Boolean) : Command

/** The network was lost. */
object NetworkDisconnectedCommand : Command

/** The network is back; [isConnected] once the connection was asked to start. */
class NetworkConnectedCommand(val isConnected: Boolean) : Command
