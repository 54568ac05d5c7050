// Stand-in for a chat UI library's settings holder that the crackme chat plug-in switches on at its start (the
// library is unknown: only the two calls of the plug-in are known, and the settings are only kept).
package cs

object RequestQueue {
    class Configuration {
        val isEnabled: Boolean get() = on
        private var on = false

        fun setEnabled(enabled: Boolean) {
            on = enabled
        }
    }

    class Options {
        val isActive: Boolean get() = on
        private var on = false

        fun setActive(active: Boolean) {
            on = active
        }
    }

    private val configuration = Configuration()
    private val options = Options()

    @JvmStatic
    fun getConfiguration(): Configuration = configuration

    @JvmStatic
    fun getOptions(): Options = options
}
