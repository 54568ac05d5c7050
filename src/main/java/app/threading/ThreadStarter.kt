/*
 * Creates a thread that runs the given block, applies only the options that differ from their
 * defaults, and starts it unless start is false.
 */
package app.threading

object ThreadStarter {

    fun startThread(
        start: Boolean = true,
        daemon: Boolean = false,
        loader: ClassLoader? = null,
        name: String? = null,
        priority: Int = -1,
        block: () -> Unit,
    ): Thread {
        val thread = object : Thread() {
            override fun run() {
                block()
            }
        }
        if (daemon)
            thread.isDaemon = true
        // Only positive values are applied, so the default of -1 keeps the priority the new thread
        // inherits from its creator.
        if (priority > 0)
            thread.priority = priority
        if (name != null)
            thread.name = name
        if (loader != null)
            thread.contextClassLoader = loader
        if (start)
            thread.start()
        return thread
    }

}
