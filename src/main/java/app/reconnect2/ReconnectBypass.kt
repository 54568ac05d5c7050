/*
 * Holds reconnect options: a lazy-call flag and whether to fire the reconnect event.
 */
package app.reconnect2

internal data class ReconnectBypass(
    val lazyCallNotAllowed: Boolean,
    val shouldCallReconnectEvent: Boolean = true
)
