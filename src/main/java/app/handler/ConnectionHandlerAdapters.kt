/*
 * Adapts a SessionListener into the network layer's ConnectionListener; each connection event is
 * passed on to exactly one session callback, and the adapter keeps no state of its own.
 */
package app.handler

/**
 * Wraps this listener as an [app.net.ConnectionListener]; each call is passed on
 * to it through [app.cache2.FileUtils.runWithStackTrace].
 */
fun SessionListener.toSessionCallbacks(): app.net.ConnectionListener {
    // Captured here because inside the object expression below, this would mean the anonymous
    // listener.
    val handler = this
    return object : app.net.ConnectionListener {
        override fun onOpen() {
            app.cache2.runWithStackTrace(handler) { it.onSessionOpened() }
        }
        override fun onClose() {
            app.cache2.runWithStackTrace(handler) { it.onSessionClosed() }
        }
        override fun onMessage(userId: String) {
            app.cache2.runWithStackTrace(handler) { it.onUserJoined(userId) }
        }
        /**
         * onError is passed on as onSessionRefreshed.
         */
        override fun onError() {
            app.cache2.runWithStackTrace(handler) { it.onSessionRefreshed() }
        }
        override fun onSend(userId: String) {
            app.cache2.runWithStackTrace(handler) { it.onUserLeft(userId) }
        }
    }
}
