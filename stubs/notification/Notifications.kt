// A stand-in for a missing piece of the chat SDK copy (notification.Notifications), written from its caller
// (context.SessionManager stops it on a new connection and clears it on logout): whether the session's notification
// work is stopped.
package notification

object Notifications {
    @Volatile
    var isStopped: Boolean = false
        private set

    fun stop() {
        isStopped = true
    }

    fun clear() {
        isStopped = false
    }
}
