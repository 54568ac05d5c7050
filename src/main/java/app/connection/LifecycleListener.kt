/*
 * Receives the monitor's foreground and background transitions.
 */
package app.connection

interface LifecycleListener {
    fun onForeground()
    fun onBackground()
}
