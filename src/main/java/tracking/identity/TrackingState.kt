/*
 * Holds the current user and device ids and tells each registered ObservePlugin whenever either
 * one is assigned, even when the new value is null or unchanged.
 */
package tracking.identity

import com.amplitude.core.Amplitude
import com.amplitude.core.platform.ObservePlugin

internal class TrackingState {

    internal var userId: String? = null
        set(value) {
            field = value
            for (plugin in plugins) {
                plugin.onUserIdChanged(value)
            }
        }

    internal var deviceId: String? = null
        set(value) {
            field = value
            for (plugin in plugins) {
                plugin.onDeviceIdChanged(value)
            }
        }

    internal val plugins: MutableList<ObservePlugin> = ArrayList()

    /**
     * setup runs before the plugin joins the list, so it gets no change callbacks until
     * attached.
     */
    internal fun addPlugin(plugin: ObservePlugin, amplitude: Amplitude): Boolean {
        // Locking on the list stops concurrent addPlugin calls from interleaving setup and add,
        // and the list's add result is returned.
        return synchronized(plugins) {
            plugin.setup(amplitude)
            plugins.add(plugin)
        }
    }
}
