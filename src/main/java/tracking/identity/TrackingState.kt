package tracking.identity

import tracking.plugins.Plugin

internal class TrackingState {

    /**
     * Every assignment notifies all plugins, even when the value is unchanged.
     */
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

    internal val plugins: MutableList<Plugin> = ArrayList()

    /**
     * onAttach runs before the plugin joins the list, so it gets no change callbacks until
     * attached.
     */
    internal fun addPlugin(plugin: Plugin, amplitude: Logger2): Boolean {
        return synchronized(plugins) {
            plugin.onAttach(amplitude)
            plugins.add(plugin)
        }
    }
}
