// Stand-in for the chat SDK's network receiver (com.sendbird.android.auth.NetworkReceiver; the SDK
// is not served by the registry): watches the default network through ConnectivityManager and
// tells its observers when internet access comes and goes. Only the members the library calls.
package com.sendbird.android.auth

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.connection.ConnectionObserver
import app.connection.hasInternetCapability
import java.util.concurrent.CopyOnWriteArraySet

class NetworkReceiver(private val connectivityManager: ConnectivityManager) {
    private val observers = CopyOnWriteArraySet<ConnectionObserver>()

    /** Null until the state is first read. */
    @Volatile
    private var connected: Boolean? = null

    /** False while the app turned networking off: then the network counts as lost. */
    @Volatile
    private var enabled = true

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            update(networkCapabilities.hasInternetCapability())
        }

        override fun onLost(network: Network) {
            update(false)
        }
    }

    /** Whether the network is usable now, or null while not known. */
    fun isNetworkConnected(): Boolean? = connected?.let { it && enabled }

    /** Reads the current state of the default network, without telling the observers. */
    fun initState() {
        connected = currentlyConnected()
    }

    fun setNetworkEnabled(enable: Boolean) {
        val before = isNetworkConnected()
        enabled = enable
        notifyIfChanged(before)
    }

    fun subscribe(observer: ConnectionObserver) {
        observers.add(observer)
    }

    fun unsubscribe(observer: ConnectionObserver) {
        observers.remove(observer)
    }

    fun registerReceiver(context: Context) {
        try {
            connectivityManager.registerDefaultNetworkCallback(callback)
        } catch (e: RuntimeException) {
            // Without the network-state permission nothing is watched; the state stays as read.
        }
    }

    fun unregisterReceiver(context: Context) {
        try {
            connectivityManager.unregisterNetworkCallback(callback)
        } catch (e: IllegalArgumentException) {
            // Not registered.
        }
    }

    private fun currentlyConnected(): Boolean =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.hasInternetCapability() ?: false

    private fun update(isConnected: Boolean) {
        val before = isNetworkConnected()
        connected = isConnected
        notifyIfChanged(before)
    }

    private fun notifyIfChanged(before: Boolean?) {
        val now = isNetworkConnected() ?: return
        if (now == before) return
        observers.forEach { if (now) it.onConnected() else it.onDisconnected() }
    }
}
