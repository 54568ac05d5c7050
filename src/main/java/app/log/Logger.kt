package app.log

/**
 * The chat library's logger with categories: each call goes through Logger2, so the same level
 * filter and sinks apply. A category becomes the tag of its message.
 */
internal object Logger {
    @JvmStatic
    fun dev(message: String, vararg args: Any) = Logger2.dev(message, *args)

    @JvmStatic
    fun dev(category: LogCategory, message: String) = Logger2.dev(category.name, message)

    @JvmStatic
    fun debug(message: String?, vararg args: Any) = Logger2.debug(message, *args)

    @JvmStatic
    fun d(message: String?) = Logger2.debug(message)

    @JvmStatic
    fun info(message: String?, vararg args: Any) = Logger2.info(message, *args)

    @JvmStatic
    fun i(category: LogCategory, message: String?) = Logger2.info(category.name, message)

    @JvmStatic
    fun log(category: LogCategory, message: String?) = Logger2.debug(category.name, message)

    @JvmStatic
    fun w(message: String?) = Logger2.warn(message)

    @JvmStatic
    fun error(message: String?, vararg args: Any) =
        Logger2.error(if (args.isEmpty()) message else message?.format(*args))

    @JvmStatic
    fun error(tr: Throwable?) = Logger2.error(tr)

    @JvmStatic
    fun e(message: String?) = Logger2.error(message)

    @JvmStatic
    fun e(tr: Throwable?) = Logger2.error(tr)

    @JvmStatic
    fun printStackTrace(tr: Throwable?) = Logger2.error(tr)

    @JvmStatic
    fun logThrowable(tr: Throwable?) = Logger2.warn(Logger2.throwableText(tr))

    /**
     * Logs, under the category, the message of the finest loggable level among [pairs]
     * (Logger2.logPriority's rule); nothing when none is loggable.
     */
    @JvmStatic
    fun logByLevel(category: LogCategory, vararg pairs: Pair<LogLevel, String>) {
        val (level, message) = pairs.filter { Logger2.isLoggable(it.first) }.minByOrNull { it.first.order } ?: return
        when (level) {
            LogLevel.DEV -> Logger2.dev(category.name, message)
            LogLevel.VERBOSE, LogLevel.INTERNAL -> Logger2.verbose(category.name, message)
            LogLevel.DEBUG -> Logger2.debug(tag = category.name, message = message)
            LogLevel.INFO -> Logger2.info(tag = category.name, message = message)
            LogLevel.WARN -> Logger2.warn(category.name, message)
            LogLevel.ERROR, LogLevel.NONE -> Logger2.error(category.name, message)
        }
    }
}
