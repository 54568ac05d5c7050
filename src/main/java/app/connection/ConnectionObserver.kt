/*
 * Callbacks for when a connection is established and when it drops.
 */
package app.connection

interface ConnectionObserver {
    fun onConnected()

    fun onDisconnected()
}
